/*
 * Player state shared by the composables, the tap gestures and the lifecycle observer; its fields
 * are Compose MutableState, so readers recompose when they change.
 */
package app.player

import androidx.compose.runtime.MutableState
import com.google.android.exoplayer2.ExoPlayer

interface VideoPlayerState {
    val controller: PlayerController
    val position: MutableState<Long>
    val duration: MutableState<Long>
    val player: ExoPlayer
    val controlsVisible: MutableState<Boolean>
    val isPlaying: MutableState<Boolean>
    val seekState: MutableState<SeekState>
    val controlsHidden: MutableState<Boolean>


    fun hideControls()
    fun showControls(autoHide: Boolean)


}
