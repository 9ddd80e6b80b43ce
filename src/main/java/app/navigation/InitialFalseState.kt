/*
 * Returns a newly created Compose state starting at false whenever it is invoked.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object InitialFalseState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
