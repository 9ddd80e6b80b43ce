package app.player

import com.google.android.exoplayer2.ExoPlayer

/**
 * Builder extension that sets a 10,000 ms seek-back step, the distance seekBack moves.
 * seekForward moves the same distance.
 */
val defaultPlayerBuilder: ExoPlayer.Builder.() -> Unit = {
    setSeekBackIncrementMs(10_000L)
    setSeekForwardIncrementMs(10_000L)
}
