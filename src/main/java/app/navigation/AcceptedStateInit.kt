/*
 * Supplies the welcome checkbox's initial saveable state: a new MutableState holding true.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AcceptedStateInit : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(true)
}
