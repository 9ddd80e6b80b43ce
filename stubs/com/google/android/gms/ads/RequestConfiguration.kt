// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here):
// the request settings MobileAds keeps.
package com.google.android.gms.ads

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(testDeviceIds: List<String>?): Builder = apply {
            this.testDeviceIds = testDeviceIds.orEmpty()
        }

        fun build() = RequestConfiguration(testDeviceIds)
    }
}
