package app.navigation

import androidx.navigation.NavHostController

/**
 * Usable wherever a no-argument callback is expected; each call runs navController.popBackStack().
 */
class RefreshCallback(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
