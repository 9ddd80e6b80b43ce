package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

/**
 * Registers three destinations by route string; only MINER_HOME receives onAppExitClick, and
 * route names must be unique.
 */
internal fun NavGraphRoutes(
    onAppExitClick: () -> Unit,
    navController: NavHostController
): NavGraphBuilder.() -> Unit = {
    composable("MINER_HOME", content = MinerHomeComposable(onAppExitClick, navController))
    composable("BIN_HOME", content = BinHomeComposable(navController))
    composable("VAULT_HOME", content = VaultHomeComposable(navController))
}
