/*
 * Renders the settings list's app-language row through SettingsItem; taps go to the caller's
 * onClick, which settingsListItems supplies as leadingAction.
 */
package app.feedback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Language
import androidx.compose.runtime.Composable
import app.R

@Composable
fun LazyItemScope.LanguageItem(onClick: () -> Unit) {
    SettingsItem(
        icon = Icons.Outlined.Language,
        titleRes = R.string.settings_change_app_language,
        onClick = onClick
    )
}
