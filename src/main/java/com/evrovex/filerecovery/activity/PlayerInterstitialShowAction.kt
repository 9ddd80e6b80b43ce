/*
 * Shows the player interstitial on the activity. Its callback sets resultState when the ad appears
 * and finishes the activity afterwards or when no ad is ready.
 */
package com.evrovex.filerecovery.activity

import android.app.Activity
import androidx.compose.runtime.MutableState
import app.core.AdMobAdUnits

class PlayerInterstitialShowAction(private val activity: Activity, private val resultState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        val adUnit = AdMobAdUnits.playerInterstitialAdUnit
        adUnit.show(activity, PlayerInterstitialCallback(activity, resultState))
    }
}
