/*
 * Pauses the shared player when the Compose effect that returned this object leaves composition.
 */
package app.media.preview

import androidx.compose.runtime.DisposableEffectResult
import app.player.VideoPlayerState

class PlayerPauseEffect(private val playerState: VideoPlayerState) : DisposableEffectResult {
    override fun dispose() {
        val player = playerState.player

        player.pause()
    }
}
