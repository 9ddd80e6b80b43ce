/*
 * Initializer for rememberSaveable that yields a new state holding the current default locale.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.Locale

object DefaultLocale : () -> MutableState<Locale> {
    override fun invoke(): MutableState<Locale> = mutableStateOf(Locale.getDefault())
}
