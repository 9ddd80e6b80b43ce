/*
 * Records the first launch time once: it reads the stored timestamp and, only when none exists,
 * saves the current millis and sets the first_open_date analytics property.
 */
package app.ads

import ads.cooling.AppUtils
import androidx.datastore.preferences.core.edit
import app.core.AppPreferences
import app.core.AppRegistry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object FirstOpenUtil {
	suspend fun appFirstOpen() {
		val dataStore = AppPreferences.getDataStore(AppRegistry.application)

		val key = FirstOpenKeys.firstOpenKey
		var firstOpen = dataStore.data.map {
			it[key]
		}.first()

		// Null means no launch was recorded yet, so later calls skip the write.
		if (firstOpen == null) {
			firstOpen = System.currentTimeMillis()
			dataStore.edit {
				it[key] = firstOpen
			}
			AppPreferences.firebaseAnalytics.setUserProperty("first_open_date", AppUtils.formatDate(firstOpen, ""))
		}
		firstOpen.formatDateTime()
		(System.out)::class.java
	}
}
