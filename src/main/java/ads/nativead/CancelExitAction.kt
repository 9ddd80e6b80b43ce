package ads.nativead

import androidx.compose.runtime.MutableState
import app.core.AppPreferences

/**
 * A class that handles the cancellation of an exit action by dismissing the dialog and logging an event.
 *
 * @property shouldShowDialog A mutable state that controls the visibility of the dialog.
 */
class CancelExitAction(
    private val shouldShowDialog: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Unlike the confirm actions, this never finishes the activity, so the user stays on the
     * current screen.
     */
    override fun invoke() {
        AppPreferences.getFirebaseAnalytics().logEvent(
            null,
            "d_app_exit_dialog_cancel_v2"
        )
        shouldShowDialog.value = false
    }
}
