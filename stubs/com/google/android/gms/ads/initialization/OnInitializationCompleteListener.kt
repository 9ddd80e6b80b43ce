// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here):
// the listener MobileAds.initialize calls when start-up is done.
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
