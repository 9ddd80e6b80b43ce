package app.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** AppPreferences' "ds_app" store and keys, under the top-level names the sort code imports. */
val Context.dataStore: DataStore<Preferences> get() = AppPreferences.getDataStore(this)
val groupByKey: Preferences.Key<String> get() = AppPreferences.groupByKey
val orderDirectionKey: Preferences.Key<String> get() = AppPreferences.orderDirectionKey
