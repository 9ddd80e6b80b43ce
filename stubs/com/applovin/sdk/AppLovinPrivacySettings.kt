// Stand-in for AppLovin (its SDK is not served here): the privacy flags the app
// sets, kept in memory.
package com.applovin.sdk

import android.content.Context

object AppLovinPrivacySettings {
    private var hasUserConsent = false
    private var isAgeRestrictedUser = false
    private var isDoNotSell = false

    @JvmStatic
    fun setHasUserConsent(hasUserConsent: Boolean, context: Context) {
        this.hasUserConsent = hasUserConsent
    }

    @JvmStatic
    fun hasUserConsent(context: Context): Boolean = hasUserConsent

    @JvmStatic
    fun isAgeRestrictedUser(context: Context): Boolean = isAgeRestrictedUser

    @JvmStatic
    fun isDoNotSell(context: Context): Boolean = isDoNotSell
}
