/*
 * Pops the current destination from this controller's back stack when invoked.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class PopBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
