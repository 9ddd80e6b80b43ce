package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import format.appendDuration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Side length in dp of each transport button. The rewind and forward buttons also add 10dp of
 * padding on every side, so only 32dp is left inside them.
 */
const val controlHeight = 52f

/**
 * Fills its parent with a translucent layer holding three things. Arrangement.SpaceBetween puts
 * the caller's content at the top, the seek bar at the bottom and the transport row between them.
 * It reads playback values from state each time it composes.
 */
@Composable
fun PlayerPanel(
    state: VideoPlayerState,
    background: Color = Color.Black.copy(alpha = 0.3f),
    contentColor: Color = Color.White,
    progressColor: Color = MaterialTheme.colorScheme.primary,
    onDismiss: (() -> Unit)? = null,
    content: @Composable() () -> Unit = {}
) {
    // Icons and Text here take their default color from LocalContentColor, so they all draw in
    // contentColor, which is white by default.
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(background, RectangleShape),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content()
            // isPlaying decides both the middle button's icon and whether tapping it pauses or
            // plays.
            TransportControls(isPlaying = state.isPlaying.value, controller = state.controller)
            // position and duration are in milliseconds and are passed through unchanged for
            // SeekBar to format and divide.
            SeekBar(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                color = progressColor,
                isPlaying = state.controlsHidden.value,
                position = state.position.value,
                duration = state.duration.value
            ) { state.controller.setControlsHidden(state.controlsHidden.value.not()) }
        }
    }
}

/**
 * Draws three buttons centered in a row with 16dp gaps. Each tap is sent straight to controller,
 * and this composable keeps no state of its own.
 */
@Composable
fun TransportControls(modifier: Modifier = Modifier, isPlaying: Boolean, controller: PlayerController) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally)
    ) {
        IconButton(
            onClick = { controller.rewind() },
            modifier = Modifier.size(controlHeight.dp).padding(10.dp)
        ) {
            Icon(Icons.Filled.FastRewind, contentDescription = null)
        }
        // The lambda captures isPlaying from this composition, so the action it picks is only as
        // current as the caller's last recomposition.
        IconButton(
            onClick = { if (isPlaying) controller.pause() else controller.play() },
            modifier = Modifier.size(controlHeight.dp)
        ) {
            Icon(if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = null)
        }
        IconButton(
            onClick = { controller.forward() },
            modifier = Modifier.size(controlHeight.dp).padding(10.dp)
        ) {
            Icon(Icons.Filled.FastForward, contentDescription = null)
        }
    }
}

/**
 * Builds a "position / duration" label and a thin progress line from millisecond values. Both are
 * cached with remember and recomputed only when their keys change.
 */
@Composable
fun SeekBar(
    modifier: Modifier,
    color: Color,
    isPlaying: Boolean,
    position: Long,
    duration: Long,
    onDismiss: () -> Unit
) {
    // The label is rebuilt only when the second shown for the duration changes
    val durationSeconds = duration.milliseconds.inWholeSeconds
    val text = remember(position, durationSeconds) {
        buildString {
            // The position and the duration both go through appendDuration, so they are written in
            // the same format on either side of the separator.
            appendDuration(position.milliseconds)
            append(" / ")
            appendDuration(duration.milliseconds)
        }
    }
    // The share of the duration played, recomputed with each position update: position 30000
    // with duration 120000 gives 0.25. It stays 0 while the duration is unknown: 0 before
    // STATE_READY, or C.TIME_UNSET (negative) for media without one.
    val progress = remember(position, duration) {
        if (duration <= 0L) 0f else position.toFloat() / duration
    }
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = text)
            // The weighted spacer takes all the space left in the row. This pushes the label to
            // the start even though the arrangement is centered.
            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(8.dp))
        // A fixed 3dp line on a light gray track, filled to the fraction computed above.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier.fillMaxWidth().height(3.dp),
            color = color,
            trackColor = Color.LightGray
        )
        // Leaves 38dp of empty space below the bar before the panel's bottom edge.
        Spacer(modifier = Modifier.height(38.dp))
    }
}

/** The transport actions the player's controls call. */
interface PlayerControls {
    /**
     * Implementers must provide these four members. rewind and forward just call seekBack and
     * seekForward unless an implementer overrides them.
     */
    fun seekForward()
    fun seekBack()
    fun pause()
    fun play()

    /** The rewind button: one seek-back step. */
    fun rewind() = seekBack()

    /** The fast-forward button: one seek-forward step. */
    fun forward() = seekForward()
}
