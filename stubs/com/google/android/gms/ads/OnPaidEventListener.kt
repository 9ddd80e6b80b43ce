// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here):
// the listener of an ad's paid event (no ad here ever reports one).
package com.google.android.gms.ads

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
