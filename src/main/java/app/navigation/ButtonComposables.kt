/*
 * Holds the Continue button's label as a RowScope content lambda, matching Button's content slot,
 * showing the continue string at 18sp in bold.
 */
package app.navigation

import app.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ButtonComposables {
    val buttonLabelContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.continue_text),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
