/*
 * Loads and shows one interstitial ad at a time through the Google Mobile Ads SDK. load checks its
 * guards on an IO coroutine and then calls InterstitialAd.load on the main dispatcher. The load
 * callback either stores the ad or sets lastStatus to LOAD_FAILED. show hands the stored ad to the
 * SDK or, lacking one, converts lastStatus into an AdShowCallback event.
 * InterstitialFullScreenCallback shares lastStatus and loadedTime and sets the status after
 * dismissal or a failed show.
 */
package app.ads.fullscreen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import ads.cooling.AdEventLogger
import ads.cooling.AdFormat
import ads.cooling.InstallerChecker
import ads.cooling.enqueueLoad
import ads.cooling.examineCoolingByClick
import ads.cooling.examineCoolingByLoad
import java.util.Date
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InterstitialController : AdController {

  companion object {
    private const val INITIAL_STATE = 0
  }

  internal lateinit var placementId: String

  internal lateinit var adUnitId: String

  /**
   * Set to null once shown and again when a new load starts.
   */
  private var loadedAd: InterstitialAd? = null

  internal var lastStatus: AdShowResult? = null

  private var isLoading = false

  private var loadStartTime: Long = INITIAL_STATE.toLong()
  internal var loadedTime: Long = INITIAL_STATE.toLong()

  /**
   * The ad counts as usable for 1 hour (3,600,000 ms) after loading; one loaded at 5,000,000 ms
   * stops being available at 8,600,000 ms.
   */
  override fun isAdAvailable(): Boolean {
    return loadedAd != null && Date().time - loadedTime < 1.hours.inWholeMilliseconds
  }

  override fun getAdUnitId(): String {
    return placementId
  }

  override fun show(
    activity: Activity,
    callback: AdShowCallback
  ) {
    if (isAdAvailable()) {
      AdEventLogger.logAdShow(placementId)

      callback.onPreparing()
      loadedAd!!.apply {
        setImmersiveMode(true)
        setOnPaidEventListener(InterstitialPaidEventListener(this@InterstitialController))
        fullScreenContentCallback = InterstitialFullScreenCallback(this@InterstitialController, callback)
        show(activity)
      }
      // With the reference gone, isAdAvailable is false, and the next show reports lastStatus
      // until another load completes.
      loadedAd = null
    } else {
      // Only REJECT, COOLING and LOAD_FAILED, all set by load, end the attempt. Null,
      // SHOWED_AND_DISMISSED and SHOW_FAILED fall through to onNotReady.
      when (lastStatus) {
        AdShowResult.REJECT,
        AdShowResult.COOLING,
        AdShowResult.LOAD_FAILED -> {
          callback.onFinished(lastStatus!!)
        }

        else -> {
          callback.onNotReady()
        }
      }
    }
  }

  /**
   * Checks run in order: the installer check, a load already running, a usable ad, then the load
   * and click cooling checks. The installer and cooling exits leave a status for show to report.
   */
  override fun load(context: Context) {
    GlobalScope.launch(Dispatchers.IO) {
      if (InstallerChecker.isInstallerAllowed(context, placementId)) {
        lastStatus = AdShowResult.REJECT
        return@launch
      }

      if (isLoading) {
        return@launch
      }

      if (isAdAvailable()) {
        return@launch
      }

      val isCoolingOnLoad = examineCoolingByLoad(placementName = placementId)

      if (isCoolingOnLoad) {
        lastStatus = AdShowResult.COOLING
        return@launch
      }

      val isCoolingOnClick = examineCoolingByClick(adFormat = AdFormat.FULL_SCREEN)

      if (isCoolingOnClick) {
        lastStatus = AdShowResult.COOLING
        return@launch
      }

      enqueueLoad(placementId)
      AdEventLogger.logAdLoad(placementId)

      loadedAd = null
      // A null status makes show answer onNotReady until this load resolves.
      lastStatus = null
      isLoading = true
      loadStartTime = Date().time
      val adRequest = AdRequest.Builder().build()
      GlobalScope.launch(Dispatchers.Main) {
        InterstitialAd.load(
          context,
          adUnitId,
          adRequest,
          object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
              AdEventLogger.logAdLoaded(placementId)

              loadedAd = ad
              isLoading = false
              loadedTime = Date().time

              val loadTime = Date().time - loadStartTime
              // Loads that take longer than 7,000 ms are logged in whole seconds; 12,800 ms logs
              // 12.
              if (loadTime > 7.seconds.inWholeMilliseconds) {
                AdEventLogger.logAdLoadedTimerExpired((loadTime / 1000).toInt(), placementId)
              }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
              AdEventLogger.logAdLoadFailed(
                code = loadAdError.code,
                placementName = placementId,
                vendor = loadAdError.domain,
                detail = loadAdError.message
              )

              isLoading = false
              // Stored so the next show ends the attempt with LOAD_FAILED rather than leaving it
              // waiting.
              lastStatus = AdShowResult.LOAD_FAILED
              val loadTime = Date().time - loadStartTime
              if (loadTime > 7.seconds.inWholeMilliseconds) {
                AdEventLogger.logAdLoadFailedTimerExpired(loadAdError.code, (loadTime / 1000).toInt(), placementId)
              }
            }
          }
        )
      }
    }
  }
}
