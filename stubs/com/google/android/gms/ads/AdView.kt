// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here):
// a banner view that stays empty; every load reports loaded to its listener.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    var onPaidEventListener: OnPaidEventListener? = null
    private var adSize: AdSize? = null

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    fun getAdSize(): AdSize? = adSize

    fun loadAd(adRequest: AdRequest) {
        adListener?.onAdLoaded()
    }

    fun destroy() {}
}
