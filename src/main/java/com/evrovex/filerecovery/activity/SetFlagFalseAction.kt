/*
 * Callback that sets its captured Compose flag to false on every call.
 */
package com.evrovex.filerecovery.activity

import androidx.compose.runtime.MutableState

class SetFlagFalseAction(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
