// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here):
// an ad request; it only carries the extras it was given.
package com.google.android.gms.ads

import android.content.Context
import android.os.Bundle

class AdRequest private constructor(private val extras: Map<Class<*>, Bundle>) {
    fun getNetworkExtrasBundle(adapterClass: Class<*>): Bundle? = extras[adapterClass]

    /** No device is a test device here. */
    fun isTestDevice(context: Context): Boolean = false

    class Builder {
        private val extras = HashMap<Class<*>, Bundle>()

        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): Builder = apply {
            extras[adapterClass] = networkExtras
        }

        fun build() = AdRequest(extras)
    }
}
