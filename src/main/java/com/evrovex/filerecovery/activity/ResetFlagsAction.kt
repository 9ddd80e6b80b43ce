/*
 * Clears both consent and guide-done flags, which sends SplashScreenComposable back to its plain
 * splash stage.
 */
package com.evrovex.filerecovery.activity

import androidx.compose.runtime.MutableState

class ResetFlagsAction(private val consentState: MutableState<Boolean>, private val guideDoneState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        consentState.value = false
        guideDoneState.value = false
    }
}
