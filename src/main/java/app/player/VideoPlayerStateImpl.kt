/*
 * Holds Compose state mirrored from an ExoPlayer and drives the control overlay's timer.
 * showControls keeps one coroutine that copies currentPosition into position every pollIntervalMs.
 * When auto-hiding, that coroutine calls hideControls once elapsedMs reaches timeoutMs, and
 * PlayerController zeroes elapsedMs on each command. Player.Listener callbacks copy duration,
 * playback state, video size and isPlaying, and STATE_ENDED shows the controls with no timeout.
 */
package app.player

import androidx.compose.runtime.mutableStateOf
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoPlayerStateImpl(
    val exoPlayer: ExoPlayer,
    private val coroutineScope: CoroutineScope,
    private val timeoutMs: Long?,
    private val pollIntervalMs: Long,
    ) : VideoPlayerState, Player.Listener {

    override val player = exoPlayer
    private val videoSize = mutableStateOf(
        exoPlayer.videoSize
    )
    override val seekState = mutableStateOf(
        SeekState(0)
    )
    override val position = mutableStateOf(0L)
    override val duration = mutableStateOf(0L)
    override val controlsHidden = mutableStateOf(true)
    override val isPlaying = mutableStateOf(
        exoPlayer.isPlaying
    )

    private val playbackState = mutableStateOf(exoPlayer.playbackState)

    private val extraState = mutableStateOf(false)

    override val controlsVisible = mutableStateOf(false)

    override val controller = PlayerController(
        state = this
    )

    private var controlsJob: Job? = null
    /**
     * Milliseconds counted toward timeoutMs; showControls does not reset it, so a repeated show
     * continues the current count.
     */
    var elapsedMs = 0L

    override fun hideControls() {
        elapsedMs = 0
        controlsVisible.value = false
        controlsHidden.value = true
        controlsJob?.cancel()
        controlsJob = null
    }


    override fun showControls(autoHide: Boolean) {
        controlsVisible.value = true
        controlsHidden.value = false
        // Cancelling the previous job keeps a single polling loop running.
        controlsJob?.cancel()

        controlsJob = coroutineScope.launch {
            // A null timeoutMs disables auto-hide even when autoHide is true.
            if (autoHide && timeoutMs != null) {
                // Keep the position updated and hide the controls once the timeout has passed
                while (true) {
                    position.value = exoPlayer.currentPosition
                    delay(pollIntervalMs)
                    elapsedMs += pollIntervalMs
                    // With timeoutMs 3000 and pollIntervalMs 500, the sixth tick reaches 3000 and
                    // hides the controls unless a command reset elapsedMs in the meantime.
                    if (elapsedMs >= timeoutMs) {
                        hideControls()
                        break
                    }
                }
            } else {
                // Runs until hideControls or a later showControls cancels the job, or until
                // coroutineScope is cancelled.
                while (true) {
                    position.value = exoPlayer.currentPosition
                    delay(pollIntervalMs)
                }
            }
        }

    }


    override fun onVideoSizeChanged(videoSize: VideoSize) {
        this.videoSize.value = videoSize
    }

    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_READY) {
            duration.value = exoPlayer.duration
        }
        if (state == Player.STATE_ENDED) {
            showControls(autoHide = false)
        }
        playbackState.value = state
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {

        this.isPlaying.value = isPlaying
    }


}
