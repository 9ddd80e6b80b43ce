package app.ads.fullscreen

/** The interstitial controller, as InterstitialFactory and InterstitialShowAction name it. */
typealias AdmobController = InterstitialController
