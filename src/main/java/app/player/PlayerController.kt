/*
 * Forwards playback and control-visibility commands to the shared VideoPlayerStateImpl; each
 * command first zeroes elapsedMs, so any interaction restarts the auto-hide countdown.
 */
package app.player

import com.google.android.exoplayer2.Player

class PlayerController(private val state: VideoPlayerStateImpl) : PlayerControls {
    override fun seekForward() {
        state.elapsedMs = 0
        state.exoPlayer.seekForward()
    }

    override fun seekBack() {
        state.elapsedMs = 0
        state.exoPlayer.seekBack()
    }

    fun setControlsHidden(hidden: Boolean) {
        state.elapsedMs = 0
        state.controlsHidden.value = hidden
    }

    fun setSeekState(seekState: SeekState) {
        state.elapsedMs = 0
        state.seekState.value = seekState
    }

    override fun pause() {
        state.elapsedMs = 0
        state.exoPlayer.pause()
    }

    override fun play() {
        state.elapsedMs = 0

        // Restart from the beginning when playback has already ended
        if (state.exoPlayer.playbackState == Player.STATE_ENDED) {
            state.exoPlayer.seekTo(0)
            // Showing controls with autoHide swaps the untimed polling loop started on STATE_ENDED
            // for one that hides them after the timeout.
            state.showControls(autoHide = true)
        }

        state.exoPlayer.play()
    }
}
