/*
 * Composable destination content that turns the back-stack entry's menuTypeName argument into a
 * MenuType and shows VaultScreen for it, with an up action and a miner-home action that share this
 * controller.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.menu.MenuType
import app.vault.VaultScreen

internal class VaultResultRouteContent(private val navController: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        AnimatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val arguments: Bundle? = backStackEntry.arguments
        val name: String? = arguments?.getString("menuTypeName")
        // Throws IllegalStateException when the entry carries no menuTypeName string, so every
        // navigation to this route must pass one.
        checkNotNull(name)
        // The name must match a MenuType constant exactly, including case; otherwise valueOf
        // throws IllegalArgumentException.
        val menuType = java.lang.Enum.valueOf(MenuType::class.java, name)
        VaultScreen(
            menuType,
            NavigateUpAction(this.navController),
            GoToMinerHomeAction(this.navController),
        )
    }
}
