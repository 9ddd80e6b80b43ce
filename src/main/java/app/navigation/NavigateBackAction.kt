/*
 * Back callback that pops the top entry off the given controller's back stack.
 */
package app.navigation

import androidx.navigation.NavController

class NavigateBackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
