/*
 * Lays out the language picker page: a centred title, a weighted language list, and a fixed-size
 * action button below it. One shared flag drives both the list's first argument and the button:
 * while the flag is true, the button is disabled and ActionButtonContent shows a spinner. A tapped
 * language goes to LocaleSelectionHandler, which gets the activity and the locale state.
 */
package app.navigation

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import app.R

@Composable
internal fun LanguageScreenContent(
    onBack: () -> Unit,
    enabled: MutableState<Boolean>,
    locale: MutableState<Locale>,
    activity: Activity
) {
    // Reading the value here subscribes the whole screen to the flag, so a change recomposes both
    // the list and the button.
    var isLoading = enabled.value

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        Text(text = stringResource(R.string.choose_language), modifier = Modifier.padding(20.dp), color = MaterialTheme.colorScheme.onBackground, fontSize = 30.sp, fontWeight = FontWeight.Black, textAlign = TextAlign.Center, lineHeight = 30.sp)
        // weight(1f) gives the list whatever height the title, button and spacers leave, so the
        // button stays below it.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            val loading = isLoading
            val currentLocale = locale.value
            LanguageList(loading, currentLocale, LocaleSelectionHandler(activity, locale))
        }
        // The button receives the MutableState itself, not the value already read, and
        // ActionButtonContent reads that state on its own.
        Button(
            onClick = onBack,
            modifier = Modifier
                .padding(20.dp)
                .size(width = 320.dp, height = 56.dp),
            enabled = !isLoading,
            shape = ButtonDefaults.shape,
            content = { ActionButtonContent(enabled) }
        )
        Spacer(modifier = Modifier.height(50.dp))
    }
}
