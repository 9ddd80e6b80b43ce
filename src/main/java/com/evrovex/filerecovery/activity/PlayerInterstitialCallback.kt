package com.evrovex.filerecovery.activity

import android.app.Activity
import androidx.compose.runtime.MutableState
import app.ads.fullscreen.AdShowCallback
import app.ads.fullscreen.AdShowResult
import app.core.AdMobAdUnits

/**
 * Handles the player interstitial outcome. Shown sets resultState to true, while not ready or
 * finished closes the player activity.
 */
class PlayerInterstitialCallback(private val activity: Activity, private val resultState: MutableState<Boolean>) : AdShowCallback {
    override fun onShown() {
        AdMobAdUnits.playerInterstitialAdUnit.config.label()
        resultState.value = true
    }

    override fun onNotReady() {
        AdMobAdUnits.playerInterstitialAdUnit.config.label()
        activity.finish()
    }

    /**
     * Preparing leaves the activity open and resultState unchanged.
     */
    override fun onPreparing() {
        AdMobAdUnits.playerInterstitialAdUnit.config.label()
    }

    override fun onFinished(result: AdShowResult) {
        AdMobAdUnits.playerInterstitialAdUnit.config.label()
        result.toString()
        activity.finish()
    }
}
