/*
 * Shows a full-screen player for a file path: it builds the ExoPlayer and its state holder once,
 * loads and starts the file after the first composition, and pauses playback when the screen
 * leaves composition.
 */
package app.media.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.player.PlayerPanel
import app.player.defaultPlayerBuilder
import app.player.VideoPlayer
import app.player.VideoPlayerStateImpl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

@Composable
fun VideoPlayerScreen(
    filePath: String,
    header: @Composable () -> Unit = {},
) {
    val hideControlsDelay = 3000L
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // remember keeps one player and state across recompositions, and the state is added as a
    // listener on its own player so it receives that player's events.
    val playerState = remember {
        val builder = ExoPlayer.Builder(context)
        defaultPlayerBuilder.invoke(builder)
        val player = builder.build()
        VideoPlayerStateImpl(
            player,
            coroutineScope,
            hideControlsDelay,
            500L
        ).also { player.addListener(it) }
    }
    val controlsHidden = playerState.controlsHidden.value
    val view = LocalView.current

    VideoPlayer(
        modifier = Modifier
            .background(Color.Black)
            .run {
                if (controlsHidden) {
                    fillMaxSize()
                } else {
                    fillMaxSize()
                }
            },
        playerState = playerState,
        controller = {
            PlayerPanel(
                state = playerState,
                content = header,
            )
        },
    )

    // Keyed on Unit, so the media item is set, prepared and played once per entry into
    // composition, not on each recomposition.
    LaunchedEffect(Unit) {
        val player = playerState.player

        player.setMediaItem(MediaItem.fromUri(filePath))
        player.prepare()

        playerState.player.play()
    }

    // Also keyed on Unit, so the effect is created once and disposed only when the screen leaves
    // composition.
    DisposableEffect(Unit) {
        PlayerPauseEffect(playerState)
    }
}
