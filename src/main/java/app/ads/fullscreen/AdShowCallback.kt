/*
 * Outcome events a controller reports for one show attempt.
 */
package app.ads.fullscreen

interface AdShowCallback {

  fun onShown()

  fun onNotReady()

  fun onPreparing()

  fun onFinished(result: AdShowResult)
}
