/*
 * Supplies a new mutable Float state at 0, the splash progress initializer.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ZeroFloatState : () -> MutableState<Float> {
    override fun invoke() = mutableStateOf(0.0F)
}
