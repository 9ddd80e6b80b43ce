/*
 * Holds the app's single Preferences DataStore, named "ds_app", the keys stored in it, and a
 * lateinit FirebaseAnalytics handle. The library delegate caches one store instance, and every
 * accessor here reaches it through the private Context.dataStore extension. firebaseAnalytics must
 * be assigned before either accessor runs, or Kotlin throws UninitializedPropertyAccessException.
 */
package app.core

import android.app.Application
import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.google.firebase.analytics.FirebaseAnalytics

import kotlin.properties.ReadOnlyProperty

object AppPreferences {
    private val appDataStore: ReadOnlyProperty<Context, DataStore<Preferences>> =
        preferencesDataStore(name = "ds_app")

    private val Context.dataStore: DataStore<Preferences>
            by appDataStore

    val Application.applicationDataStore: DataStore<Preferences>
        get() = dataStore

    val languageKey: Preferences.Key<String> = stringPreferencesKey("ds_key_language")
    val languageCountryKey: Preferences.Key<String> = stringPreferencesKey("ds_key_language_country")
    val languageVariantKey: Preferences.Key<String> = stringPreferencesKey("ds_key_language_variant")
    /**
     * A boolean key reads back null until it is first written, so each reader picks its own
     * default.
     */
    val startedKey: Preferences.Key<Boolean> = booleanPreferencesKey("ds_key_started")
    val splashExecutedKey: Preferences.Key<Boolean> = booleanPreferencesKey("ds_key_splash_executed")

    val filterByKey: Preferences.Key<String> = stringPreferencesKey("ds_key_filter_by")
    val groupByKey: Preferences.Key<String> = stringPreferencesKey("ds_key_group_by")
    val orderDirectionKey: Preferences.Key<String> = stringPreferencesKey("ds_key_order_direction")

    lateinit var firebaseAnalytics: FirebaseAnalytics

    /** The form most callers use to reach firebaseAnalytics. */
    @JvmName("firebaseAnalyticsOf")
    fun getFirebaseAnalytics(): FirebaseAnalytics = firebaseAnalytics
    fun firebaseAnalytics(): FirebaseAnalytics = firebaseAnalytics

    /** The "ds_app" store, for code that holds any Context. */
    @JvmName("dataStoreOf")
    fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore
}
