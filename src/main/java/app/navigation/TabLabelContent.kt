/*
 * Draws a tab's label from its string resource, in medium weight with the app font family, under
 * each bottom navigation item.
 */
package app.navigation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.appFontFamily
import androidx.compose.ui.text.font.FontWeight

@Composable
fun TabLabelContent(tab: BottomNavTab) {
        Text(
            text = stringResource(tab.label),
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily
        )
    }
