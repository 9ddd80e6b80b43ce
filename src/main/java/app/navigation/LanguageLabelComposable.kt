/*
 * Shows the supported locale at a given position as a padded text label, naming its language and
 * any variant.
 */
package app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.LanguageLabelComposable(index: Int) {
    val locale = SUPPORTED_LOCALES[index]
    val displayLang = locale.displayLanguage
    val displayVariant = locale.displayVariant

    // A non-blank variant is appended in parentheses with no space, so language "English" with
    // variant "X" reads "English(X)"; otherwise only the language shows.
    Text(
        text = displayLang +
            if (displayVariant.isNotBlank()) "($displayVariant)" else "",
        modifier = Modifier.padding(vertical = 10.dp),
        fontSize = 18.sp,
        lineHeight = 18.sp
    )
}
