/*
 * Builds the feedback destination's content, which ignores the back-stack entry and leaves the
 * screen by popping the navigation back stack.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.feedback.FeedbackScreen

internal fun FeedbackRouteContent(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    FeedbackScreen(onBack = NavControllerBackAction(navController))
}
