/*
 * Callback that asks the held navigation controller to navigate up one level.
 */
package app.navigation

import androidx.navigation.NavController

internal class NavigateUpAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
