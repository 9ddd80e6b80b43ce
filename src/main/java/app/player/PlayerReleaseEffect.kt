/*
 * Cleanup returned from VideoPlayer's DisposableEffect: dispose unregisters the lifecycle observer
 * before releasing the player, so no later ON_PAUSE or ON_RESUME reaches a released player.
 */
package app.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PlayerReleaseEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: LifecycleObserver,
    private val playerState: VideoPlayerState,
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner
            .lifecycle
            .removeObserver(lifecycleObserver)
        playerState
            .player
            .release()
    }
}
