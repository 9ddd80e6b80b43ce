/*
 * Closes a dialog by setting its shared visibility state to false.
 */
package app.bin.list

import androidx.compose.runtime.MutableState

class DismissDialogAction(private val dialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dialogState.value = false
    }
}
