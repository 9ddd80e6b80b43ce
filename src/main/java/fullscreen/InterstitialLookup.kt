package fullscreen

import app.ads.fullscreen.InterstitialController

/** Finds an interstitial unit of AdMobAdUnits by its placement id. */
object InterstitialLookup {
    /**
     * The unit whose placementId is [placementId], or null when the list has none.
     */
    fun create(placementId: String, units: List<InterstitialController>): InterstitialController? =
        units.firstOrNull { it.placementId == placementId }
}
