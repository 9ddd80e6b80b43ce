/*
 * Creates a new Compose state seeded with the default locale as it stands when invoked.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.Locale

internal object DefaultLocaleState : () -> MutableState<Locale> {
    override fun invoke(): MutableState<Locale> {
        return mutableStateOf(Locale.getDefault())
    }
}
