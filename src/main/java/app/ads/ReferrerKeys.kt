/*
 * DataStore keys for the once-only referrer flag and the stored installer and UTM source.
 */
package app.ads

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object ReferrerKeys {
	val hadQueryKey = booleanPreferencesKey("ds_key_had_query_install_referrer")
	val installerKey = stringPreferencesKey("ds_key_installer")
	val utmSourceKey = stringPreferencesKey("ds_key_utm_source")
}
