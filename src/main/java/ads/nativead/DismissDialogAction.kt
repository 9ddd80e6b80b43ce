/*
 * Stateless handler that only logs the exit dialog dismiss event and leaves visibility untouched.
 */
package ads.nativead

import app.core.AppPreferences

object DismissDialogAction : () -> Unit {
    override fun invoke() {
        AppPreferences.getFirebaseAnalytics().logEvent(
            null,
            "d_app_exit_dialog_dismiss_v2"
        )
    }
}
