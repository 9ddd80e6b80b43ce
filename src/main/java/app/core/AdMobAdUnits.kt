package app.core

import app.ads.fullscreen.AppOpenController
import app.ads.fullscreen.InterstitialController
import fullscreen.MinerState
import fullscreen.MinerStateFactory

/**
 * The object initializes in textual order, so interstitialAdUnits has to be declared before the
 * states built from it.
 */
object AdMobAdUnits {

    /**
     * Devices listed here are registered with AdMob as test devices.
     */
    val testDeviceIds: ArrayList<String> =
        arrayListOf("YOUR_TEST_DEVICE_ID")

    /**
     * Each placementId is the key that MinerStateFactory.create looks up. Renaming one means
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
     * The app-open unit is kept outside the interstitial list, so none of the states below use it.
     */
    val appOpenAdUnit =
        AppOpenController().apply {
            placementId = "ADMOB_APP_OPEN"
            adUnitId = "YOUR_APP_OPEN_AD_UNIT_ID"
        }

    /**
     * The key must equal a placementId in the list. The result is nullable, so callers must handle
     * null.
     */
    val languageMinerState: MinerState? =
        MinerStateFactory.create("ADMOB_INTERSTITIAL_LANGUAGE_SCREEN", interstitialAdUnits)

    val guideMinerState: MinerState? =
        MinerStateFactory.create("ADMOB_INTERSTITIAL_GUIDE_SCREEN", interstitialAdUnits)

    val minerHomeMinerState: MinerState? =
        MinerStateFactory.create("ADMOB_INTERSTITIAL_MINER_HOME_SCREEN", interstitialAdUnits)

    val minerListMinerState: MinerState? =
        MinerStateFactory.create("ADMOB_INTERSTITIAL_MINER_LIST_SCREEN", interstitialAdUnits)

    val binHomeMinerState: MinerState? =
        MinerStateFactory.create("ADMOB_INTERSTITIAL_BIN_HOME_SCREEN", interstitialAdUnits)

    val binListMinerState: MinerState? =
        MinerStateFactory.create("ADMOB_INTERSTITIAL_BIN_LIST_SCREEN", interstitialAdUnits)

    val vaultHomeMinerState: MinerState? =
        MinerStateFactory.create("ADMOB_INTERSTITIAL_VAULT_HOME_SCREEN", interstitialAdUnits)

    val vaultListMinerState: MinerState? =
        MinerStateFactory.create("ADMOB_INTERSTITIAL_VAULT_LIST_SCREEN", interstitialAdUnits)

    val playerMinerState: MinerState? =
        MinerStateFactory.create("ADMOB_INTERSTITIAL_PLAYER_SCREEN", interstitialAdUnits)

    /*
     * The units under the names the screens read them by. Each key above is in
     * interstitialAdUnits, so none of these is null.
     */
    val languageInterstitialAdUnit: InterstitialController get() = languageMinerState!!

    val guideInterstitialAdUnit: InterstitialController get() = guideMinerState!!

    val MinerHomeInterstitialAdUnit: InterstitialController get() = minerHomeMinerState!!

    val minerListInterstitialAdUnit: InterstitialController get() = minerListMinerState!!

    val BIN_HOME_INTERSTITIAL_AD_UNIT: InterstitialController get() = binHomeMinerState!!

    val binListInterstitialAdUnit: InterstitialController get() = binListMinerState!!

    val vaultHomeInterstitialAdUnit: InterstitialController get() = vaultHomeMinerState!!

    val vaultListInterstitialAdUnit: InterstitialController get() = vaultListMinerState!!

    val playerInterstitialAdUnit: InterstitialController get() = playerMinerState!!

    /** The vault home menu's unit (menu/MenuItemClickHandler). */
    val interstitial: InterstitialController get() = vaultHomeInterstitialAdUnit

}
