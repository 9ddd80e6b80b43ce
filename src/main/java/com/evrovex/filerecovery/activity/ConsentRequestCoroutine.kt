/*
 * Starts a UMP consent info update for the activity, forcing the EEA debug geography and
 * registering each id from AdMobAdUnits.testDeviceIds as a hashed test device. The resulting
 * ConsentInformation is stored in ConsentInitializer.consentInfo, and the request is then issued
 * through that field. The success and failure handlers receive the same completion action. That
 * action launches SplashPrefsCoroutine on the IO dispatcher, which later writes the two splash
 * flags on Main.
 */
package com.evrovex.filerecovery.activity

import ads.cooling.ConsentInfoUpdateFailureHandler
import ads.cooling.ConsentInfoUpdateSuccessHandler
import ads.cooling.ConsentInitializer
import android.app.Activity
import androidx.compose.runtime.MutableState
import app.analytics.AppGlobals
import app.core.AdMobAdUnits
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun ConsentRequestCoroutine(activity: Activity, guideDoneState: MutableState<Boolean>, consentState: MutableState<Boolean>) {
    val testDeviceIds = AdMobAdUnits.testDeviceIds
    // The one lambda goes to both the success and the failure handler, so either outcome can lead
    // to the same splash flag update.
    val completionAction: () -> Unit = {
        GlobalScope.launch(Dispatchers.IO) {
            SplashPrefsCoroutine(guideDoneState, consentState)
        }
        Unit
    }
    AppGlobals.firebaseAnalytics.logEvent("d_app_consent_info_update_request", null)
    val debugBuilder = ConsentDebugSettings.Builder(activity).setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
    // An empty testDeviceIds list leaves the builder with only the EEA debug geography set.
    for (id in testDeviceIds) {
        debugBuilder.addTestDeviceHashedId(id)
    }
    val debugSettings: ConsentDebugSettings = debugBuilder.build()
    val requestParams = ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).setTagForUnderAgeOfConsent(false).build()
    val info = UserMessagingPlatform.getConsentInformation(activity)
    // requestConsentInfoUpdate is called below through this shared field, not through the local,
    // so the field must be assigned first.
    ConsentInitializer.consentInfo = info
    info.canRequestAds()
    ConsentInitializer.consentInfo.requestConsentInfoUpdate(
        activity,
        requestParams,
        ConsentInfoUpdateSuccessHandler(activity, testDeviceIds, completionAction),
        ConsentInfoUpdateFailureHandler(activity, testDeviceIds, completionAction),
    )
}
