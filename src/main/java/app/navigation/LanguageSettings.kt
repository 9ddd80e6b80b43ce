/*
 * Composable entry point that forwards the back callback to LanguageSettingsScreen.
 */
package app.navigation

import androidx.compose.runtime.Composable

@Composable
internal fun LanguageSettings(onBack: () -> Unit) {
    LanguageSettingsScreen(onBack)
}
