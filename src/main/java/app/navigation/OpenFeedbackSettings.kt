/*
 * When invoked, logs a settings feedback analytics event, then pushes the FEEDBACK route onto the
 * held NavHostController.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.core.AppPreferences

internal class OpenFeedbackSettings(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        AppPreferences.getFirebaseAnalytics().logEvent(null, "d_settings_screen_feedback")
        this.navController.navigate("FEEDBACK")
    }
}
