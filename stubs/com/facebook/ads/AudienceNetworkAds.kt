// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk is not served
// here): start-up succeeds at once; nothing is fetched.
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    @JvmStatic
    fun buildInitSettings(context: Context): InitSettingsBuilder = object : InitSettingsBuilder {
        private var listener: InitListener? = null

        override fun withInitListener(initListener: InitListener): InitSettingsBuilder = apply { listener = initListener }

        override fun initialize() {
            // The listener runs synchronously, before initialize returns, unlike Audience Network,
            // which reports its result later.
            listener?.onInitialized(object : InitResult {
                override fun isSuccess() = true
                override fun getMessage() = "initialized"
            })
        }
    }

    interface InitSettingsBuilder {
        fun withInitListener(initListener: InitListener): InitSettingsBuilder
        fun initialize()
    }

    fun interface InitListener {
        fun onInitialized(result: InitResult)
    }

    interface InitResult {
        fun isSuccess(): Boolean
        fun getMessage(): String
    }
}
