/*
 * Handles the player interstitial. A shown ad sets resultState to true. Both not-ready and
 * finished finish the activity, and preparing does nothing.
 */
package com.evrovex.filerecovery.activity

import android.app.Activity
import androidx.compose.runtime.MutableState
import app.ads.fullscreen.AdShowCallback
import app.ads.fullscreen.AdShowResult

class PlayerInterstitialCallback(private val activity: Activity, private val resultState: MutableState<Boolean>) : AdShowCallback {
    override fun onShown() {
        resultState.value = true
    }

    override fun onNotReady() {
        activity.finish()
    }

    override fun onPreparing() {
    }

    override fun onFinished(result: AdShowResult) {
        activity.finish()
    }
}
