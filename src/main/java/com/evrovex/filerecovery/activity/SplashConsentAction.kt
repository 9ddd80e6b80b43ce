/*
 * Marks consent as settled, which moves the splash past its plain stage, and then starts loading
 * the guide interstitial ad unit on the activity.
 */
package com.evrovex.filerecovery.activity

import android.app.Activity
import androidx.compose.runtime.MutableState
import app.core.AdMobAdUnits

class SplashConsentAction(private val activity: Activity, private val consentState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        consentState.value = true
        val adUnit = AdMobAdUnits.guideInterstitialAdUnit
        adUnit.load(activity)
    }
}
