package app.media.picker

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/**
 * The first two take a RowScope receiver and the last two take none, so each only fits a slot of
 * the matching type.
 */
internal val firstLabel: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(R.string.video_alarm))
}

internal val secondLabel: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(R.string.audio_alarm))
}

internal val thirdLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.photo_alarm))
}

internal val fourthLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.gif_alarm))
}

/** The labels of the storage permission dialog, by the names PermissionDialog uses. */
internal object LabelLambdas {
    @Composable fun firstLabel() = Row { app.media.picker.firstLabel(this) }
    @Composable fun secondLabel() = Row { app.media.picker.secondLabel(this) }
    @Composable fun thirdLabel() = app.media.picker.thirdLabel()
    @Composable fun fourthLabel() = app.media.picker.fourthLabel()
}
