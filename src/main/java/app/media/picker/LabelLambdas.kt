package app.media.picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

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
