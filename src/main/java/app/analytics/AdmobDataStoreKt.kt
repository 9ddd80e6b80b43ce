/*
 * Declares one preferences DataStore backed by the file "ds_admob" and exposes it to an
 * Application through a getter.
 */
package app.analytics

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate builds the store once and every Context receiver gets that same instance, so the
 * application and its activities read one file.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "ds_admob"
)

/** The "ds_admob" store. */
fun Application.getAdmobDataStore(): DataStore<Preferences> = dataStore
