package ads.nativead

import androidx.datastore.preferences.core.Preferences
import app.core.groupByKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortByFlowMapper(
    private val upstream: Flow<Preferences>
) : Flow<BinGroupBy> {

    override suspend fun collect(collector: FlowCollector<BinGroupBy>) {
        upstream.collect { prefs ->
            val groupBy = try {
                // A missing key falls back to DATE, and a stored name that no longer matches a
                // constant also resolves to DATE.
                BinGroupBy.valueOf(prefs[groupByKey] ?: BinGroupBy.DATE.name)
            } catch (e: Exception) {
                BinGroupBy.DATE // fallback in case of invalid enum or error
            }
            collector.emit(groupBy)
        }
    }

}
