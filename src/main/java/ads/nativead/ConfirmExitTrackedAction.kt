/*
 * Runs the same steps as ConfirmExitAction: logs the confirm event, clears the shared visibility
 * state, then finishes the activity reached through findActivity.
 */
package ads.nativead

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.AppPreferences

class ConfirmExitTrackedAction(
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
