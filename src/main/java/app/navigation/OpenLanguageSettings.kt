/*
 * When invoked, logs a settings language analytics event, then pushes the LANGUAGE route onto the
 * held NavHostController.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.core.AppPreferences

internal class OpenLanguageSettings(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        AppPreferences.getFirebaseAnalytics().logEvent(null, "d_settings_screen_language")
        this.navController.navigate("LANGUAGE")
    }
}
