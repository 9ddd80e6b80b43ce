/*
 * Renders the vault list destination for a back-stack entry, reading the enum name from its
 * menuTypeName argument and passing VaultListScreen a navigate-up action and a remembered player
 * handler. A result click logs an analytics event and navigates to VAULT_RESULT/<name>, popping
 * the list route inclusively so that back skips it.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.core.AppPreferences
import app.model.FileType as MenuType
import app.vault.list.VaultListScreen

internal class VaultListComposable(
    private val navController: NavController,
    private val onMenuSelected: (String, String) -> Unit,
) : @Composable (AnimatedContentScope,
    NavBackStackEntry
) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Throws if the argument is absent or names no constant.
        val menuType = MenuType.valueOf(entry.arguments?.getString("menuTypeName")!!)
        val onGotoBackClicked = NavigateUpAction(navController)
        // Recreated only when onMenuSelected changes, not on each recomposition.
        val gotoPlayerHandler = remember(onMenuSelected) {
            GotoPlayerHandler(onMenuSelected)
        }
        VaultListScreen(
            menuType = menuType,
            onGotoBackClicked = onGotoBackClicked,
            gotoPlayerHandler = gotoPlayerHandler,
            onGotoVaultResultClicked = { menuType ->
                val bundle = Bundle()
                bundle.putString("param1", menuType.name)
                AppPreferences.firebaseAnalytics.logEvent(bundle, "d_vault_list_screen_goto_result")
                val routeValue = "VAULT_RESULT/" + menuType.name
                navController.navigate(routeValue) {
                    popUpTo("VAULT_LIST/{menuTypeName}", PopUpToInclusive)
                }
            },
        )
    }
}
