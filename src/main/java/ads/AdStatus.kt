package ads

import app.ads.fullscreen.InterstitialController

/** An interstitial unit, as the menu names it (AdMobAdUnits.interstitial). */
typealias AdStatus = InterstitialController
