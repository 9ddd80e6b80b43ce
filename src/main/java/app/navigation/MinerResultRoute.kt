/*
 * Route composable for the miner result screen. Back pops one entry, and the recycle-bin action
 * goes through GoToBinHomeAction.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.recovery.result.ResultScaffold

@Composable
internal fun MinerResultRoute(navController: NavHostController, entry: NavBackStackEntry) {
    ResultScaffold(onBack = PopBackAction(navController), onRecycleBin = GoToBinHomeAction(navController))
}
