package app.media.preview

import app.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Holds reusable composable lambdas */
object SharedComposables {
    /** Composition for an empty slot */
    val plainContent: @Composable () -> Unit = {}

    /** Composition for button slot */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.player_open_with),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
