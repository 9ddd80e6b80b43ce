package ads.nativead

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * A class that implements an exit action.
 *
 * @property shouldShowDialog Indicates whether the dialog should be shown.
 * @property context The context used to find the activity to finish.
 */
class ExitAction(
    private val shouldShowDialog: MutableState<Boolean>,
    private val context: Context
) : () -> Unit {
    /**
     * Performs the same steps as the confirm actions but sends no analytics event. The bottom
     * sheet uses it.
     */
    override fun invoke() {
        shouldShowDialog.value = false
        context.findActivity().finish()
    }
}
