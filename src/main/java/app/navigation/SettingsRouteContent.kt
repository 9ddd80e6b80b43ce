package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.feedback.SettingsComponentsKt

/**
 * Settings route body. It builds new callbacks on every call: back pops one entry, and the other
 * two log an event and open LANGUAGE or FEEDBACK.
 */
internal class SettingsRouteContent(private val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        AnimatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        SettingsComponentsKt.SettingsItem(
            NavigateBackAction3(this.navController),
            OpenLanguageSettings(this.navController),
            OpenFeedbackSettings(this.navController),
            composer,
            0,
            0
        )
    }
}
