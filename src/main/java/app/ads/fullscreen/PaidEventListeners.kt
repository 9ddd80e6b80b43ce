package app.ads.fullscreen

import ads.cooling.AdEventLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Logs the revenue of a shown app-open ad under its placement.
 */
internal class AppOpenPaidEventListener(private val controller: AppOpenController) : OnPaidEventListener {
  override fun onPaidEvent(adValue: AdValue) {
    AdEventLogger.logImpressionRevenue(adValue.valueMicros, controller.placementId, adValue.currencyCode, adValue.precisionType)
  }
}

/**
 * Logs the revenue of a shown interstitial under its placement.
 */
internal class InterstitialPaidEventListener(private val controller: InterstitialController) : OnPaidEventListener {
  override fun onPaidEvent(adValue: AdValue) {
    AdEventLogger.logImpressionRevenue(adValue.valueMicros, controller.placementId, adValue.currencyCode, adValue.precisionType)
  }
}
