package ads.nativead

import androidx.datastore.preferences.core.Preferences
import app.core.groupByKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortByFlowMapper(
    private val upstream: Flow<Preferences>
) : Flow<GroupBy> {

    override suspend fun collect(collector: FlowCollector<GroupBy>) {
        upstream.collect { prefs ->
            val groupBy = try {
                // A missing key falls back to DATE, and a stored name that no longer matches a
                // constant also resolves to DATE.
                GroupBy.valueOf(prefs[groupByKey] ?: GroupBy.DATE.name)
            } catch (e: Exception) {
                GroupBy.DATE // fallback in case of invalid enum or error
            }
            collector.emit(groupBy)
        }
    }

}
