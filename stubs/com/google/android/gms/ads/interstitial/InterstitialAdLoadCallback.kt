// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here):
// the result of an interstitial load.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.AdLoadCallback

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
