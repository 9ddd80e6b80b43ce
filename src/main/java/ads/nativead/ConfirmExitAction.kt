/*
 * Confirms the exit: logs the confirm analytics event, hides the prompt through the shared state,
 * then finishes the activity found by unwrapping the context.
 */
package ads.nativead

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.AppPreferences

class ConfirmExitAction(
    private val shouldShowDialog: MutableState<Boolean>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        AppPreferences.getFirebaseAnalytics().logEvent(
            null,
            "d_app_exit_dialog_confirm_v2"
        )
        shouldShowDialog.value = false
        context.findActivity().finish()
    }
}
