/*
 * Exposes the stored grouping and order direction as flows over the app's preferences DataStore.
 * It saves both values in one edit and logs an analytics event that carries their enum names.
 */
package ads.nativead

import android.os.Bundle
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import app.core.AppRegistry
import app.core.dataStore
import app.core.groupByKey
import app.core.orderDirectionKey
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

open class SortableListViewModel : ViewModel() {

    private val application = AppRegistry.getApplication()

    /**
     * A missing or unrecognized grouping value arrives as DATE, whereas orderPreferences yields
     * null in the same cases.
     */
    val sortPreferences: Flow<GroupBy> = SortByFlowMapper(application.dataStore.data)

    // Stored order direction; null when unset or unreadable
    val orderPreferences: Flow<SortOrder?> = application.dataStore.data.map { prefs ->
        prefs[orderDirectionKey]?.let { name -> runCatching { SortOrder.valueOf(name) }.getOrNull() }
    }

    suspend fun saveSortBy(groupBy: GroupBy, orderDirection: SortOrder) {
        // Both keys are written in a single edit transaction, so collectors see them change
        // together. The analytics event is logged inside that same block.
        application.dataStore.edit { prefs ->
            val bundle = Bundle().apply {
                putString("param1", groupBy.name)
                putString("param2", orderDirection.name)
            }
            Firebase.analytics.logEvent("d_app_sort_by", bundle)
            prefs[groupByKey] = groupBy.name
            prefs[orderDirectionKey] = orderDirection.name
        }
    }

}
