// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics is not served here):
// events and user properties are written to the log (tag "FirebaseAnalytics"); nothing is sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        val fields = params?.keySet()?.sorted()?.joinToString { "$it=${params.get(it)}" }.orEmpty()
        Log.i(TAG, "event $name {$fields}")
    }

    /** The parameters-first form the app's callers use; hands on to logEvent(name, params). */
    fun logEvent(params: Bundle?, name: String) = logEvent(name, params)

    fun setUserProperty(name: String, value: String?) {
        Log.i(TAG, "user property $name=$value")
    }

    object Event {
        const val PURCHASE = "purchase"
    }

    object Param {
        const val CURRENCY = "currency"
        const val PRICE = "price"
        const val VALUE = "value"
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance

        internal val default get() = instance
    }
}

/** Firebase.analytics */
val com.google.firebase.Firebase.analytics: FirebaseAnalytics get() = FirebaseAnalytics.default
