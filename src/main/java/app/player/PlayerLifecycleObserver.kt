/*
 * Pauses the player on ON_PAUSE and plays it on ON_RESUME, whether or not it was playing before,
 * and ignores other events. These calls bypass PlayerController, so elapsedMs is untouched.
 */
package app.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PlayerLifecycleObserver(
    private val playerState: VideoPlayerState
    ) : LifecycleEventObserver {
        override fun onStateChanged(
            source: LifecycleOwner,
            event: Lifecycle.Event
        ) {

            when (event) {
                Lifecycle.Event.ON_PAUSE -> playerState.player.pause()
                Lifecycle.Event.ON_RESUME -> playerState.player.play()
                else -> Unit
            }
        }
    }
