// Stand-in for Mintegral (its SDK is not served here): the SDK handle the app sets
// consent on, kept in memory.
package com.mbridge.msdk.out

import android.content.Context

object MBridgeSDKFactory {
    private val sdk = MBridgeSDK()

    @JvmStatic
    fun getMBridgeSDK(): MBridgeSDK = sdk
}

class MBridgeSDK internal constructor() {
    private var consentStatus = 0

    fun setConsentStatus(context: Context, status: Int) {
        consentStatus = status
    }

    fun getConsentStatus(context: Context): Int = consentStatus
}
