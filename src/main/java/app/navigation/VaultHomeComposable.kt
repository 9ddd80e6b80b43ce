/*
 * Builds the vault home destination's content. A category choice logs an event and opens
 * VAULT_LIST/<name>, and the settings button logs and opens SETTINGS. Both routes are declared in
 * the main nav graph.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.core.AppPreferences
import app.model.FileType as MenuType

/**
 * The category's enum name is used both as the param1 analytics value and as the route argument,
 * which the vault list route reads back as a string.
 */
fun VaultHomeComposable(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    MenuScreen(navToMenuItemList = { menuType : MenuType ->
        val params = Bundle()
        params.putString("param1", menuType.name)
        AppPreferences.getFirebaseAnalytics().logEvent(params, "d_vault_home_screen_goto_list")
        navController.navigate("VAULT_LIST/" + menuType.name)
    }, navToSettings = {
        AppPreferences.getFirebaseAnalytics().logEvent(null, "d_vault_home_screen_goto_settings")
        navController.navigate("SETTINGS")
    })
}

/** The vault home tab: a category opens its list, the top bar's button the settings. */
@Composable
private fun MenuScreen(navToMenuItemList: (MenuType) -> Unit, navToSettings: () -> Unit) =
    menu.MenuScreen(onMenuSelected = navToMenuItemList, onSettingsClick = navToSettings)
