/*
 * Holds process-wide singletons plus a small suspend API that reads and writes Long values in the
 * "ds_admob" DataStore.
 */
package app.analytics

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.first

/**
 * AndroidApplication.onCreate assigns every field before any reader runs.
 */
object AppGlobals {
    /**
     * Reading any of these lateinit fields before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application:Application
    lateinit var firebaseAnalytics:FirebaseAnalytics
    lateinit var appEventsLogger: AppEventsLogger

    /** Long values kept in the "ds_admob" store. */
    object AdmobStore {
        /**
         * Takes the first snapshot of the data flow, so it suspends until the store has loaded,
         * and returns default when the key is absent.
         */
        suspend fun getLong(key: Preferences.Key<Long>, default: Long): Long = application.dataStore.data.first()[key] ?: default

        suspend fun set(key: Preferences.Key<Long>, value: Long) {
            // edit applies the change as one transaction and suspends until it is written.
            application.dataStore.edit { it[key] = value }
        }
    }
}
