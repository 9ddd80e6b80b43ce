/*
 * Receives countdown ticks, the ad being shown, and the final stop result.
 */
package app.ads.fullscreen

interface CountdownListener {

  fun onAdShown()

  fun onTick(remainingSeconds: Int, totalSeconds: Int)

  fun onStopped(event: AdShowResult)
}
