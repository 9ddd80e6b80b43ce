package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Every back stack entry renders the same back handler; the entry argument is never read.
 */
internal fun NavRouteContentLambda(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BackHandlerContent(
        onBack = PopBackAction(navController = navController)
    )
}
