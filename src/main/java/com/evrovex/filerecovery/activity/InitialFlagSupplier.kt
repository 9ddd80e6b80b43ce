/*
 * Returns a new Compose Boolean state holding false, using structural equality for change
 * detection.
 */
package com.evrovex.filerecovery.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object InitialFlagSupplier : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false, structuralEqualityPolicy())
    }
}
