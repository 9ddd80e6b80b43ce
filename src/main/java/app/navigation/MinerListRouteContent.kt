/*
 * Renders the miner list for a navigation entry. It reads the menuTypeName argument as a FileType
 * and passes the previous back-stack entry, plus back, player and result callbacks, into
 * MinerListScreen. Precondition: the argument must be present and equal a FileType constant name,
 * or the !! or valueOf throws.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.media.filter.MinerListScreen
import app.model.FileType

@Composable
fun AnimatedContentScope.MinerListRouteContent(
    navController: NavController,
    onSelect: (String, String) -> Unit,
    entry: NavBackStackEntry
) {
    val menuTypeName = entry.arguments?.getString("menuTypeName")
    val previousEntry = navController.previousBackStackEntry
    val menuType = FileType.valueOf(menuTypeName!!)
    val onBack = NavigateBackAction(navController)
    val onMediaClick = remember(onSelect) { MediaFileClickHandler(onSelect) }
    MinerListScreen(
        previousEntry,
        menuType = menuType,
        onBack = onBack,
        onPlayer = onMediaClick,
        onRecoverResult = MinerResultHandler(navController)
    )
}
