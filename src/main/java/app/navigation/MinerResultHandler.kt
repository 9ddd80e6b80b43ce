/*
 * Logs an analytics event, then navigates to MINER_RESULT and removes the miner list entry from
 * the back stack.
 */
package app.navigation

import androidx.navigation.NavController
import app.core.AppPreferences

class MinerResultHandler(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        AppPreferences.firebaseAnalytics.logEvent(null, "d_miner_list_screen_goto_result")
        navController.navigate("MINER_RESULT", MinerListRouteBuilder())
    }
}
