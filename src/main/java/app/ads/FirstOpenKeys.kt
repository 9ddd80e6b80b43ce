/*
 * DataStore key holding the app's first-open time in epoch milliseconds.
 */
package app.ads

import androidx.datastore.preferences.core.longPreferencesKey

object FirstOpenKeys {
	val firstOpenKey = longPreferencesKey("ds_key_app_first_open")
}
