/*
 * Adapts one show attempt's events to an AdCountdown, stopping its timer and forwarding results to
 * its listener.
 */
package app.ads.fullscreen

internal class CountdownCallback(
  private val countdown: AdCountdown
) : AdShowCallback {

  override fun onShown() {
    countdown.listener.onAdShown()
  }

  override fun onNotReady() {
    // do nothing
  }

  override fun onPreparing() {
    countdown.cancelTimer()
  }

  override fun onFinished(result: AdShowResult) {
    // On dismissal the timer was already disposed by onPreparing.
    if (result != AdShowResult.SHOWED_AND_DISMISSED) {
      countdown.cancelTimer()
    }

    countdown.listener.onStopped(result)
  }
}
