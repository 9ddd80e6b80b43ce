/*
 * Renders one supported locale as a rounded button that reports that locale when clicked, styled
 * by whether it equals the passed locale.
 */
package app.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Locale

@Composable
internal fun LocaleItemComposable(
    locale: Locale,
    enabled: Boolean,
    onLocaleSelected: (Locale) -> Unit,
    index: Int
) {
    // Both the click action and the label read SUPPORTED_LOCALES at the same index, so the
    // reported locale matches the shown text.
    Button(
        onClick = LocaleSelectAction(index, onLocaleSelected),
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp),
        enabled = !enabled,
        shape = RoundedCornerShape(15),
        // The currently selected locale is shown as a filled button, the others as elevated ones
        colors = if (locale == SUPPORTED_LOCALES[index]) {
            ButtonDefaults.buttonColors()
        } else {
            ButtonDefaults.elevatedButtonColors()
        },
        elevation = if (locale == SUPPORTED_LOCALES[index]) {
            // Elevation uses the same comparison as colors, so a filled button never gets
            // elevated-button shadow.
            ButtonDefaults.buttonElevation()
        } else {
            ButtonDefaults.elevatedButtonElevation()
        }
    ) {
        LanguageLabelComposable(index)
    }
}
