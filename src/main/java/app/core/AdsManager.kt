package app.core

/**
 * The app's two start-up ad units: the app-open ad and the player's interstitial.
 */
object AdsManager {
    val adController get() = AdMobAdUnits.appOpenAdUnit

    val interstitialAd get() = AdMobAdUnits.playerInterstitialAdUnit
}
