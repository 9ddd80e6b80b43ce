/*
 * Opens a dialog by setting its shared visibility state to true.
 */
package app.bin.list

import androidx.compose.runtime.MutableState

class ShowDialogAction(private val dialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dialogState.value = true
    }
}
