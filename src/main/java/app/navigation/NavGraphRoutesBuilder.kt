package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

/**
 * Registers three destinations by route string; only MINER_HOME receives onOnboardingDone, and
 * route names must be unique.
 */
internal fun NavGraphRoutes(
    onOnboardingDone: () -> Unit,
    navController: NavHostController
): NavGraphBuilder.() -> Unit = {
    composable("MINER_HOME", content = MinerHomeComposable(onOnboardingDone, navController))
    composable("BIN_HOME", content = BinHomeComposable(navController))
    composable("VAULT_HOME", content = VaultHomeComposable(navController))
}
