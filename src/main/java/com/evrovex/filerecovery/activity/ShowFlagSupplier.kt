/*
 * Builds a new false Compose Boolean state with structural equality, used as a rememberSaveable
 * initializer.
 */
package com.evrovex.filerecovery.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object ShowFlagSupplier : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false, structuralEqualityPolicy())
    }
}
