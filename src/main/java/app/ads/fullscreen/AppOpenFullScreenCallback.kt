/*
 * Relays the SDK's full-screen events for one shown app-open ad to logging, click tracking, the
 * controller's lastStatus and the show's AdShowCallback.
 */
package app.ads.fullscreen

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import ads.cooling.AdEventLogger
import ads.cooling.AdFormat
import ads.cooling.enqueueClick
import java.util.concurrent.atomic.AtomicInteger

internal class AppOpenFullScreenCallback(
  private val controller: AppOpenController,
  private val callback: AdShowCallback
) : FullScreenContentCallback() {

  /**
   * Held per instance, so it counts clicks within a single show, starting at 1.
   */
  private val clickCount = AtomicInteger(0)

  override fun onAdClicked() {
    val clickCount = clickCount.incrementAndGet()

    AdEventLogger.logAdClicked(clickCount, controller.placementId)

    enqueueClick(controller.loadedTime,
      adFormat = AdFormat.FULL_SCREEN,
      placementName = controller.placementId
    )
  }

  override fun onAdDismissedFullScreenContent() {
    AdEventLogger.logAdDismissed(controller.placementId)

    // The status is written before reporting, so a later show without a new load sees
    // SHOWED_AND_DISMISSED and answers onNotReady.
    controller.lastStatus = AdShowResult.SHOWED_AND_DISMISSED
    callback.onFinished(controller.lastStatus!!)
  }

  override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    AdEventLogger.logAdShowFailed(controller.placementId)

    // SHOW_FAILED likewise makes later shows answer onNotReady until a new load.
    controller.lastStatus = AdShowResult.SHOW_FAILED
    callback.onFinished(controller.lastStatus!!)
  }

  override fun onAdShowedFullScreenContent() {
    AdEventLogger.logAdShowed(controller.placementId)

    callback.onShown()
  }
}
