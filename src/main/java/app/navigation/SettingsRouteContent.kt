/*
 * Composable destination content that builds back, language and feedback actions over one shared
 * NavHostController and passes them to SettingsTopBar in that argument order; the animation scope
 * and back-stack entry it receives are not read.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composable
import app.feedback.SettingsTopBar

internal class SettingsRouteContent(private val navController: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        AnimatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        SettingsTopBar(
            SettingsBackAction(this.navController),
            OpenLanguageSettings(this.navController),
            OpenFeedbackSettings(this.navController)
        )
    }
}
