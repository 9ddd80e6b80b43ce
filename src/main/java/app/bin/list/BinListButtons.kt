/*
 * Keeps composable slot lambdas that show the bin screen's string resources as Text; the restore
 * labels take a RowScope receiver so they fit row slots such as a button's content.
 */
package app.bin.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

object BinListButtons {
    val restoreSelectedLabel: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.restore_selected))
    }

    val restoreAllLabel: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.restore_all))
    }

    val binTitleLabel: @Composable (() -> Unit) = {
        Text(stringResource(R.string.title_bin))
    }
}
