// Stand-in for Google's User Messaging Platform (com.google.android.ump is not served here):
// the parameters of a consent update.
package com.google.android.ump

class ConsentRequestParameters private constructor(
    val consentDebugSettings: ConsentDebugSettings?,
    val isTagForUnderAgeOfConsent: Boolean
) {
    class Builder {
        private var consentDebugSettings: ConsentDebugSettings? = null
        private var tagForUnderAgeOfConsent = false

        fun setConsentDebugSettings(settings: ConsentDebugSettings?): Builder = apply { consentDebugSettings = settings }

        fun setTagForUnderAgeOfConsent(underAgeOfConsent: Boolean): Builder = apply { tagForUnderAgeOfConsent = underAgeOfConsent }

        fun build() = ConsentRequestParameters(consentDebugSettings, tagForUnderAgeOfConsent)
    }
}
