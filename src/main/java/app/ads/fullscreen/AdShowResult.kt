package app.ads.fullscreen

/**
 * How a full-screen ad attempt ended. A controller reports the first five through
 * AdShowCallback.onFinished; AdCountdown adds the TIMER_* ones and passes both kinds to
 * CountdownListener.onStopped, so listeners compare a stop with either kind.
 */
enum class AdShowResult {
    SHOWED_AND_DISMISSED,
    SHOW_FAILED,
    REJECT,
    COOLING,
    LOAD_FAILED,
    TIMER_STOPPED_BY_ERROR,
    TIMER_STOPPED_BY_EXPIRED,
    TIMER_STOPPED_BY_MANUAL
}
