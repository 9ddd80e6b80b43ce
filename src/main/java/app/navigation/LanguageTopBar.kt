/*
 * Draws a top app bar with a fixed title and a back button that just forwards taps to onBack.
 */
package app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/** The language settings screen's bar: back and the title. */
@Composable
fun LanguageTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.choose_language)) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The auto-mirrored arrow flips in right-to-left layouts, and the back string
                // labels the icon-only button for screen readers.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
            }
        },
    )
}
