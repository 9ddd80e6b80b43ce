package ads.nativead

import androidx.compose.runtime.MutableState
import app.core.AppPreferences

/**
 * A class that handles the cancellation of an exit action by dismissing the dialog and logging the event.
 *
 * @property shouldShowDialog A mutable state variable that indicates whether the dialog should be shown.
 */
class CancelExitSheetAction(
    private val shouldShowDialog: MutableState<Boolean>
) : () -> Unit {
    /**
     * Sends the same cancel event name as CancelExitAction, so cancels from the dialog and the
     * card cannot be told apart.
     */
    override fun invoke() {
        AppPreferences.getFirebaseAnalytics().logEvent(
            null,
            "d_app_exit_dialog_cancel_v2"
        )
        shouldShowDialog.value = false
    }
}
