// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here):
// the result of a full-screen ad load.
package com.google.android.gms.ads

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
