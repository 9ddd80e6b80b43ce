package app.media.preview

import app.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Holds reusable composable lambdas */
object TextComposables {
    /** Composition for button slot */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131886489))
    }

    /**
     * Composition for the label
     */
    val labelContent: @Composable () -> Unit = {
        Text(stringResource(R.string.player_details))
    }
}
