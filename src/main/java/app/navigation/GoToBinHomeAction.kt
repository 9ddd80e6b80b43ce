/*
 * Logs an analytics event, then navigates to BIN_HOME. It pops the back stack down to MINER_HOME
 * and keeps that entry itself.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.core.AppPreferences

internal class GoToBinHomeAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        AppPreferences.getFirebaseAnalytics().logEvent("d_miner_result_screen_goto_bin_home", null)
        navController.navigate("BIN_HOME", PopUpToMinerHome)
    }
}
