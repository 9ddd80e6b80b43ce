/*
 * Shows the language list in a column padded by the given insets and filling the available space.
 * Selections go to LocaleChangeHandler, which writes the chosen locale into the same state this
 * column reads.
 */
package app.navigation

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import java.util.Locale

@Composable
internal fun LanguageSettingsContent(paddingValues: PaddingValues, localeState: MutableState<Locale>, context: Context) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Reading the state here makes the list recompose with the new locale once the handler
        // updates it; false fills the slot LanguageScreenContent uses for its loading flag.
        var locale = localeState.value
        LanguageList(false, locale, LocaleChangeHandler(localeState, context))
    }
}
