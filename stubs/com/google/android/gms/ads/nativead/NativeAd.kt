// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here):
// a native ad; here its fields are empty.
package com.google.android.gms.ads.nativead

class NativeAd internal constructor() {
    val headline: String? = null
    val body: String? = null
    val callToAction: String? = null

    fun destroy() {}

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
