/*
 * Draws a tab's icon without a content description; the label beside it carries the text.
 */
package app.navigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun TabIconContent(tab: BottomNavTab) {
        Icon(tab.icon, contentDescription = null)
    }
