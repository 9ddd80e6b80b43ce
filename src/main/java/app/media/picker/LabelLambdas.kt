/*
 * Defines the texts of the storage permission dialog as top-level lambdas. LabelLambdas exposes
 * them as functions with the same names.
 */
package app.media.picker

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

internal val confirmLabel: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(R.string.video_alarm))
}

internal val dismissLabel: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(R.string.audio_alarm))
}

internal val titleLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.photo_alarm))
}

internal val textLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.gif_alarm))
}

/** The labels of the storage permission dialog, by the names PermissionDialog uses. */
internal object LabelLambdas {
    /**
     * Each call is fully qualified because the object's own functions of the same name would
     * shadow the top-level lambdas. The two button labels need a RowScope receiver, so they are
     * wrapped in a Row.
     */
    @Composable fun confirmLabel() = Row { app.media.picker.confirmLabel(this) }
    @Composable fun dismissLabel() = Row { app.media.picker.dismissLabel(this) }
    /**
     * The title and text lambdas take no receiver, so they are invoked directly.
     */
    @Composable fun titleLabel() = app.media.picker.titleLabel()
    @Composable fun textLabel() = app.media.picker.textLabel()
}
