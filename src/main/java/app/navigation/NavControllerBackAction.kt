/*
 * Back action that pops the top destination off the controller's back stack on each call.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavControllerBackAction(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        navController.popBackStack()
    }
}
