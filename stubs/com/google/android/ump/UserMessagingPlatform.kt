// Stand-in for Google's User Messaging Platform (com.google.android.ump is not served here):
// consent is never required, so no form is shown and every form call reports done at once.
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {
    private val consentInformation = object : ConsentInformation {
        private var status = ConsentInformation.ConsentStatus.UNKNOWN

        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onConsentInfoUpdateSuccessListener: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onConsentInfoUpdateFailureListener: ConsentInformation.OnConsentInfoUpdateFailureListener
        ) {
            // The params are ignored, so a debug geography of EEA still yields NOT_REQUIRED,
            // unlike the User Messaging Platform, which then treats the device as in the EEA.
            status = ConsentInformation.ConsentStatus.NOT_REQUIRED
            onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess()
        }

        override fun getConsentStatus(): Int = status

        override fun isConsentFormAvailable(): Boolean = false

        override fun canRequestAds(): Boolean = true

        override fun reset() {
            status = ConsentInformation.ConsentStatus.UNKNOWN
        }
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        listener.onConsentFormDismissed(null)
    }

    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        listener.onConsentFormDismissed(null)
    }
}
