package fullscreen

import app.ads.fullscreen.InterstitialController

/** An interstitial unit of AdMobAdUnits, as its declarations name it. */
typealias MinerState = InterstitialController

object MinerStateFactory {
    /**
     * The unit whose placementId is [placementId], or null when the list has none.
     */
    fun create(placementId: String, units: List<InterstitialController>): MinerState? =
        units.firstOrNull { it.placementId == placementId }
}
