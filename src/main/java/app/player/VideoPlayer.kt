/*
 * Composes the player screen from an ExoPlayer view, an overlay the caller supplies, tap handling
 * and lifecycle wiring. VideoPlayer adds a DisposableEffect that pauses and resumes the player
 * with the lifecycle owner and releases it on disposal. VideoPlayerContent stacks the video and
 * the overlay in a Box, and the overlay's visibility follows playerState.controlsVisible.
 */
package app.player

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ui.StyledPlayerView

@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    playerState: VideoPlayerState,
    lifecycleOwner: LifecycleOwner
    = LocalLifecycleOwner.current,
    controller: @Composable () -> Unit
) {
    VideoPlayerContent(
        modifier = modifier,
        playerState = playerState,
        controller = controller

    )

    // Keyed on lifecycleOwner: if the owner changes or VideoPlayer leaves composition, the
    // returned PlayerReleaseEffect removes the observer and releases the player.
    DisposableEffect(lifecycleOwner) {

        val lifecycleObserver =
            PlayerLifecycleObserver(playerState)

        lifecycleOwner.lifecycle.addObserver(
            lifecycleObserver
        )

        PlayerReleaseEffect(
            lifecycleOwner = lifecycleOwner,
            lifecycleObserver = lifecycleObserver,
            playerState = playerState
        )
    }
}

@Composable
fun VideoPlayerContent(
    modifier: Modifier,
    playerState: VideoPlayerState,
    controller: @Composable () -> Unit
) {

    Box(
        modifier = modifier
            .pointerInput(key1 = Unit) {
                // The detector block is keyed on Unit, so recomposition does not restart it, and
                // it keeps the playerState from its first run.
                defaultPlayerTapGestures(
                    playerState = playerState
                )
            }
    ) {

        AndroidView(factory = { context ->
            StyledPlayerView(context).apply {
                setPlayer(playerState.player)
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Built-in controls are off, so the controller overlay replaces them.
                setUseController(false)
            }
        })

        AnimatedVisibility(
            visible = playerState.controlsVisible.value,
            enter = fadeIn(),
            exit = fadeOut(),
            content = { controller() },
        )

    }

}
