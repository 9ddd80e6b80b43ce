/*
 * Exercises the ad layer on the Robolectric host. Interstitials are shown or rejected depending on
 * which store installed the app, and the continuation runs exactly once either way. The load-count
 * cooling is checked against limits read from remote config. The consent flow starts the ads SDK,
 * and a declined consent reaches the ad networks. Ad callbacks arrive on the main looper, so the
 * tests drive it through idleUntil instead of a single idle.
 */
package com.evrovex.filerecovery

import ads.cooling.ConsentInitializer
import ads.cooling.examineCoolingByLoad
import ads.cooling.saveLoadQueue
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.ads.InterstitialFactory
import app.ads.fullscreen.InterstitialController
import app.core.AdMobAdUnits
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.vungle.ads.VunglePrivacySettings
import com.evrovex.filerecovery.activity.ConsentRequestCoroutine
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.LinkedList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class AdsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Sets both the initiating and the installing package to the same name; it must run before
     * showThenContinue, since the interstitial tests depend on the installer.
     */
    private fun installedBy(installer: String) =
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, installer, installer)

    /** Runs the main looper until [done] holds, for at most ten seconds. */
    private fun idleUntil(done: () -> Boolean) {
        // The deadline is host wall-clock time; if done never holds, the loop just ends, and the
        // caller's assertion reports the failure.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives other threads time to post work to the main looper before the next
            // idle.
            Thread.sleep(20)
        }
    }

    /** Loads the unit, then runs the app's "interstitial, then continue" action on it. */
    private fun showThenContinue(unit: InterstitialController): Pair<Int, Boolean> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The continuation reads adShowing at the moment it runs, so the second value returned
        // tells whether the ad was on screen before the app continued.
        val adShowing = mutableStateOf(false)
        var runs = 0
        var shownBeforeContinuing = false
        unit.load(activity)
        // create returns an action that is invoked at once, right after load, without waiting for
        // the load to finish.
        InterstitialFactory.create(
            unit, mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), adShowing,
            activity, activity.lifecycle
        ) {
            runs++
            shownBeforeContinuing = adShowing.value
        }.invoke()
        idleUntil { runs > 0 }
        // Longer than the countdown would run, to see that the continuation does not come twice.
        val settle = System.currentTimeMillis() + 1_500
        idleUntil { System.currentTimeMillis() > settle }
        // Example: a Play Store install expects (1, true), one continuation while the ad shows;
        // another installer expects (1, false).
        return runs to shownBeforeContinuing
    }

    @Test fun interstitialFromThePlayStoreShowsThenContinuesOnce() {
        installedBy("com.android.vending")
        assertEquals(1 to true, showThenContinue(AdMobAdUnits.guideInterstitialAdUnit))
    }

    @Test fun interstitialFromAnotherInstallerIsRejectedAndStillContinues() {
        installedBy("com.example.other.store")
        assertEquals(1 to false, showThenContinue(AdMobAdUnits.languageInterstitialAdUnit))
    }

    @Test fun loadsPastTheLimitWithinThePeriodCoolUntilThePeriodHasPassed() = runBlocking {
        // The period is read in seconds and turned into milliseconds.
        val limit = FirebaseRemoteConfig.getInstance().getLong("limit_load_count").toInt()
        val periodMillis = FirebaseRemoteConfig.getInstance().getLong("limit_load_period") * 1000
        val now = System.currentTimeMillis()
        // Traced: limit-1 loads a minute old do not cool; limit+2 do; limit loads older than the
        // period plus a minute do not. The "+ it" offsets make each timestamp distinct by one
        // millisecond. Each save replaces the earlier queue under the same key, so the three
        // checks are independent.
        saveLoadQueue("TEST_PLACEMENT", LinkedList(List(limit - 1) { now - 60_000 + it }))
        assertFalse(examineCoolingByLoad("TEST_PLACEMENT"))
        saveLoadQueue("TEST_PLACEMENT", LinkedList(List(limit + 2) { now - 60_000 + it }))
        assertTrue(examineCoolingByLoad("TEST_PLACEMENT"))
        saveLoadQueue("TEST_PLACEMENT", LinkedList(List(limit) { now - periodMillis - 60_000 + it }))
        assertFalse(examineCoolingByLoad("TEST_PLACEMENT"))
    }

    @Test fun consentFlowStartsTheAdsSdkAndCompletes() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val loaded = mutableStateOf(false)
        val adsReady = mutableStateOf(false)
        // Constructing it starts the consent flow; only adsReady is awaited, and loaded is not
        // checked.
        ConsentRequestCoroutine(activity, loaded, adsReady)
        idleUntil { adsReady.value }
        assertTrue(ConsentInitializer.initialized.get())
        assertTrue(adsReady.value)
    }

    @Test fun consentDeclinedInTheFormIsPassedOnToTheAdNetworks() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Cleared so that this call starts from the not-initialized state, whatever earlier code
        // set.
        ConsentInitializer.initialized.set(false)
        // Delegates everything to the real consent information but reports that ads may not be
        // requested, as after a declined form.
        ConsentInitializer.consentInfo = object : ConsentInformation by UserMessagingPlatform.getConsentInformation(activity) {
            override fun canRequestAds() = false
        }
        ConsentInitializer.initAds(activity, emptyList()) {}
        // Each network must then hold the declined state: no consent, "opted_out", and status 0.
        assertFalse(AppLovinPrivacySettings.hasUserConsent(activity))
        assertEquals("opted_out", VunglePrivacySettings.getGDPRStatus())
        assertEquals(0, MBridgeSDKFactory.getMBridgeSDK().getConsentStatus(activity))
    }
}
