/*
 * Builds the miner home destination's content, which hosts MinerContainer and maps its category,
 * settings and exit callbacks onto navigation or the caller's exit action.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.core.AppPreferences
import app.media.picker.MinerContainer

/**
 * A category choice logs its name as param1 and opens MINER_LIST/<name>, and settings logs with
 * null params. Exit is passed straight through, with no event and no navigation.
 */
fun MinerHomeComposable(
    onAppExitClick: () -> Unit,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    MinerContainer(
        onMenuSelected = { menuType ->
            val params = Bundle()
            params.putString("param1", menuType.name)
            AppPreferences.firebaseAnalytics.logEvent(params, "d_miner_home_screen_goto_list")
            navController.navigate("MINER_LIST/" + menuType.name)
        },
        onSettingsClick = {
            AppPreferences.firebaseAnalytics.logEvent(null, "d_miner_home_screen_goto_settings")
            navController.navigate("SETTINGS")
        },
        onExitClick = onAppExitClick
    )
}
