/*
 * Tracks whether the current destination is a result route. Each back-stack entry sets the shared
 * flag to whether resultRoutes contains its route, but only while enable_result_native_ad is on;
 * otherwise the flag keeps its last value.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.FlowCollector
import app.config.RemoteConfig

class ResultAdCollector(
            private val adState: MutableState<Boolean>
        ) : FlowCollector<NavBackStackEntry> {
            override suspend fun emit(value: NavBackStackEntry) {
                val route = value.destination.route
                if (RemoteConfig.getInstance().getBoolean("enable_result_native_ad")) {
                    adState.value = resultRoutes.contains(route)
                }
            }
        }
