/*
 * Logs a language screen next event, then runs the supplied onNext callback.
 */
package app.navigation

import app.core.AppPreferences

class NextButtonClickHandler(private val onNext: () -> Unit) : () -> Unit {
    override fun invoke() {
        AppPreferences.getFirebaseAnalytics().logEvent(null, "d_language_screen_next")
        onNext()
    }
}
