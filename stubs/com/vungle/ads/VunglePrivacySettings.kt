// Stand-in for Vungle (its SDK is not served here): the privacy flags the app
// sets, kept in memory.
package com.vungle.ads

object VunglePrivacySettings {
    private var coppaStatus: Boolean? = null
    private var gdprStatus: String? = null
    private var gdprMessageVersion: String? = null

    @JvmStatic
    fun setCOPPAStatus(isUserCoppa: Boolean) {
        coppaStatus = isUserCoppa
    }

    @JvmStatic
    fun getCOPPAStatus(): Boolean? = coppaStatus

    @JvmStatic
    fun setGDPRStatus(optIn: Boolean, consentMessageVersion: String?) {
        gdprStatus = if (optIn) "opted_in" else "opted_out"
        gdprMessageVersion = consentMessageVersion
    }

    @JvmStatic
    fun getGDPRStatus(): String = gdprStatus ?: "unknown"

    @JvmStatic
    fun getCCPAStatus(): String = "unknown"
}
