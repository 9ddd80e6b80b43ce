/*
 * Declares the app's AdMob ad units. There are nine interstitial controllers, each pairing a
 * placement key with an ad unit id, and one app-open controller. Each named interstitial property
 * passes one placement key and the whole list to InterstitialLookup.create, and keeps the nullable
 * result. The *AdUnit getters unwrap those results with !!, so a screen gets a non-null controller
 * or an exception when it reads one. Object property initializers run top to bottom, so the list
 * has to stay above the lookups that read it.
 */
package app.core

import app.ads.fullscreen.AppOpenController
import app.ads.fullscreen.InterstitialController
import fullscreen.InterstitialLookup

object AdMobAdUnits {

    /**
     * A mutable ArrayList holding the single id shown; no member of this object reads it.
     */
    val testDeviceIds: ArrayList<String> =
        arrayListOf("YOUR_TEST_DEVICE_ID")

    /**
     * Each placementId is the key that InterstitialLookup.create looks up. Renaming one means
     * changing the matching key below as well.
     */
    private val interstitialAdUnits =
        arrayListOf(
            InterstitialController().apply {
                placementId = "ADMOB_INTERSTITIAL_LANGUAGE_SCREEN"
                adUnitId = "YOUR_LANGUAGE_INTERSTITIAL_AD_UNIT_ID"
            },
            InterstitialController().apply {
                placementId = "ADMOB_INTERSTITIAL_GUIDE_SCREEN"
                adUnitId = "YOUR_GUIDE_INTERSTITIAL_AD_UNIT_ID"
            },
            InterstitialController().apply {
                placementId = "ADMOB_INTERSTITIAL_MINER_HOME_SCREEN"
                adUnitId = "YOUR_MINER_HOME_INTERSTITIAL_AD_UNIT_ID"
            },
            InterstitialController().apply {
                placementId = "ADMOB_INTERSTITIAL_MINER_LIST_SCREEN"
                adUnitId = "YOUR_MINER_LIST_INTERSTITIAL_AD_UNIT_ID"
            },
            InterstitialController().apply {
                placementId = "ADMOB_INTERSTITIAL_BIN_HOME_SCREEN"
                adUnitId = "YOUR_BIN_HOME_INTERSTITIAL_AD_UNIT_ID"
            },
            InterstitialController().apply {
                placementId = "ADMOB_INTERSTITIAL_BIN_LIST_SCREEN"
                adUnitId = "YOUR_BIN_LIST_INTERSTITIAL_AD_UNIT_ID"
            },
            InterstitialController().apply {
                placementId = "ADMOB_INTERSTITIAL_VAULT_HOME_SCREEN"
                adUnitId = "YOUR_VAULT_HOME_INTERSTITIAL_AD_UNIT_ID"
            },
            InterstitialController().apply {
                placementId = "ADMOB_INTERSTITIAL_VAULT_LIST_SCREEN"
                adUnitId = "YOUR_VAULT_LIST_INTERSTITIAL_AD_UNIT_ID"
            },
            InterstitialController().apply {
                placementId = "ADMOB_INTERSTITIAL_PLAYER_SCREEN"
                adUnitId = "YOUR_PLAYER_INTERSTITIAL_AD_UNIT_ID"
            }

        )

    /**
     * Kept out of interstitialAdUnits and never passed to InterstitialLookup, so callers read this
     * controller directly and it is never null.
     */
    val appOpenAdUnit =
        AppOpenController().apply {
            placementId = "ADMOB_APP_OPEN"
            adUnitId = "YOUR_APP_OPEN_AD_UNIT_ID"
        }

    /**
     * Evaluated once, when AdMobAdUnits is first initialized; the result, null or not, is kept for
     * the life of the object and never looked up again.
     */
    val languageInterstitial: InterstitialController? =
        InterstitialLookup.create("ADMOB_INTERSTITIAL_LANGUAGE_SCREEN", interstitialAdUnits)

    val guideInterstitial: InterstitialController? =
        InterstitialLookup.create("ADMOB_INTERSTITIAL_GUIDE_SCREEN", interstitialAdUnits)

    val minerHomeInterstitial: InterstitialController? =
        InterstitialLookup.create("ADMOB_INTERSTITIAL_MINER_HOME_SCREEN", interstitialAdUnits)

    val minerListInterstitial: InterstitialController? =
        InterstitialLookup.create("ADMOB_INTERSTITIAL_MINER_LIST_SCREEN", interstitialAdUnits)

    val binHomeInterstitial: InterstitialController? =
        InterstitialLookup.create("ADMOB_INTERSTITIAL_BIN_HOME_SCREEN", interstitialAdUnits)

    val binListInterstitial: InterstitialController? =
        InterstitialLookup.create("ADMOB_INTERSTITIAL_BIN_LIST_SCREEN", interstitialAdUnits)

    val vaultHomeInterstitial: InterstitialController? =
        InterstitialLookup.create("ADMOB_INTERSTITIAL_VAULT_HOME_SCREEN", interstitialAdUnits)

    val vaultListInterstitial: InterstitialController? =
        InterstitialLookup.create("ADMOB_INTERSTITIAL_VAULT_LIST_SCREEN", interstitialAdUnits)

    /**
     * Last of the nine lookups; a new screen needs an entry in the list, a lookup here and a
     * getter below.
     */
    val playerInterstitial: InterstitialController? =
        InterstitialLookup.create("ADMOB_INTERSTITIAL_PLAYER_SCREEN", interstitialAdUnits)

    /*
     * The units under the names the screens read them by. Each key above is in
     * interstitialAdUnits, so none of these is null.
     */
    val languageInterstitialAdUnit: InterstitialController get() = languageInterstitial!!

    /**
     * Like the other getters here, the !! runs on every read, so a null lookup result shows up as
     * a NullPointerException when a screen reads the unit, not when the object loads.
     */
    val guideInterstitialAdUnit: InterstitialController get() = guideInterstitial!!

    val minerHomeInterstitialAdUnit: InterstitialController get() = minerHomeInterstitial!!

    val minerListInterstitialAdUnit: InterstitialController get() = minerListInterstitial!!

    val binHomeInterstitialAdUnit: InterstitialController get() = binHomeInterstitial!!

    val binListInterstitialAdUnit: InterstitialController get() = binListInterstitial!!

    val vaultHomeInterstitialAdUnit: InterstitialController get() = vaultHomeInterstitial!!

    val vaultListInterstitialAdUnit: InterstitialController get() = vaultListInterstitial!!

    val playerInterstitialAdUnit: InterstitialController get() = playerInterstitial!!

}
