/*
 * Renders the settings list's feedback row through SettingsItem, with the outlined feedback icon
 * and the caller's onClick handling taps.
 */
package app.feedback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Feedback
import androidx.compose.runtime.Composable
import app.R

@Composable
fun LazyItemScope.FeedbackItem(onClick: () -> Unit) {
    SettingsItem(
        icon = Icons.Outlined.Feedback,
        titleRes = R.string.feedback,
        onClick = onClick
    )
}
