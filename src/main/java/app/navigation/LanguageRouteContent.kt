/*
 * Builds the language destination's content, showing the language settings screen with a
 * PopBackAction made from the same navigation controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal fun LanguageRouteContent(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    LanguageSettings(
        onBack = PopBackAction(navController = navController)
    )
}
