/*
 * When invoked, logs a vault-result analytics event, then navigates the held controller to the
 * MINER_HOME route with MinerHomeNavigation.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.core.AppPreferences

internal class GoToMinerHomeAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        AppPreferences.getFirebaseAnalytics()
            .logEvent(null, "d_vault_result_screen_goto_miner_home")
        this.navController.navigate("MINER_HOME", MinerHomeNavigation)
    }
}
