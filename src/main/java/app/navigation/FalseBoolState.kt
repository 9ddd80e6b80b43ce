/*
 * Supplies a new mutable Compose state set to false on each call.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FalseBoolState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
