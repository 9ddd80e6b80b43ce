/*
 * Builds the bin home destination's content, which shows BinHomeScreen and turns its two callbacks
 * into navigation, logging an analytics event before each move.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.core.AppPreferences
import app.model.FileType as MenuType
import ui.bin.home.BinHomeScreen

/**
 * Picking a category sends its enum name as param1 and opens BIN_LIST/<name>, which the graph
 * turns back into a MenuType with valueOf; the settings button logs with no params.
 */
fun BinHomeComposable(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BinHomeScreen(
        onMenuSelected = { menuType : MenuType ->
            val params = Bundle()
            params.putString("param1", menuType.name)
            AppPreferences.firebaseAnalytics.logEvent(params, "d_bin_home_screen_goto_list")
            navController.navigate("BIN_LIST/" + menuType.name)
        },
        onSettingsClick = {
            AppPreferences.firebaseAnalytics.logEvent(null, "d_bin_home_screen_goto_settings")
            navController.navigate("SETTINGS")
        }
    )
}
