/*
 * Callback that pops the top entry off the given controller's back stack.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateBackAction5(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
