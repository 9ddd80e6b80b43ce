/*
 * Maps taps on the player surface to state changes: a double tap toggles seekState between 4 and
 * 0, and a single tap toggles controls visibility.
 */
package app.player

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.defaultPlayerTapGestures(
    playerState: VideoPlayerState,
) {
    detectTapGestures(
        onDoubleTap = {
            if (playerState.seekState.value.value == 4) {
                playerState.controller.setSeekState(SeekState(0))
            } else {
                // Any value other than 4, including 0, switches to 4.
                playerState.controller.setSeekState(SeekState(4))
            }
        },
        onTap = {

            if (playerState.controlsVisible.value) {
                playerState.hideControls()
            } else {
                playerState.showControls(autoHide = true)
            }
        }
    )
}
