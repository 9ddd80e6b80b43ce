// Stand-in for Pangle (its SDK is not served here): the settings the app sets,
// kept in memory.
package com.bytedance.sdk.openadsdk.api.init

class PAGConfig private constructor() {
    companion object {
        private var debugLog = false
        private var childDirected = -1
        private var gdprConsent = -1
        private var doNotSell = -1

        @JvmStatic
        fun debugLog(enabled: Boolean) {
            debugLog = enabled
        }

        @JvmStatic
        fun getChildDirected(): Int = childDirected

        @JvmStatic
        fun setGDPRConsent(consent: Int) {
            gdprConsent = consent
        }

        @JvmStatic
        fun getGDPRConsent(): Int = gdprConsent

        @JvmStatic
        fun getDoNotSell(): Int = doNotSell
    }
}
