package app.navigation

import androidx.compose.runtime.MutableState
import app.core.AppPreferences

/**
 * Sets the shared flag that shows the exit dialog, after logging the analytics event.
 */
internal class ExitDialogTriggerAction(private val dialogShown: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        // Show dialog asking user if he really wants to exit the app
        AppPreferences.firebaseAnalytics.logEvent(
            null,
            "d_app_exit_dialog_trigger_by_hint_v2"
        )
        dialogShown.value = true
    }
}
