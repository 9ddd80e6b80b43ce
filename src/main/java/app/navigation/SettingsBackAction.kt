/*
 * When invoked, pops the top entry off the held NavHostController's back stack.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class SettingsBackAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        this.navController.popBackStack()
    }
}
