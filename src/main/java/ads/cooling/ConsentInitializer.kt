package ads.cooling

import O3.M_2

import android.app.Activity

import com.applovin.sdk.AppLovinPrivacySettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentInformation
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.vungle.ads.B0_2

import app.ads.fullscreen.AudienceInitListener

import java.util.concurrent.atomic.AtomicBoolean

class ConsentInitializer {

    companion object {

        internal lateinit var consentInformation: ConsentInformation

        val initialized = AtomicBoolean(false)

        fun initAds(activity: Activity, testDeviceIds: List<String>, onInitialized: () -> Unit) {
            initialized.get()
            consentInformation.canRequestAds()
            if (initialized.get()) {
                onInitialized()
                return
            }

            initialized.set(true)

            AppLovinPrivacySettings.isAgeRestrictedUser(activity)
            AppLovinPrivacySettings.hasUserConsent(activity)
            AppLovinPrivacySettings.setHasUserConsent(true, activity)
            AppLovinPrivacySettings.hasUserConsent(activity)
            AppLovinPrivacySettings.isDoNotSell(activity)

            // Switches on a Facebook SDK user setting, guarded by its crash handler.
            if (!f4.a_2.b(M_2::class.java)) {
                try {
                    val setting = M_2.g
                    setting.c = true
                    setting.d = System.currentTimeMillis()
                    if (M_2.c.get()) {
                        M_2.a.l(setting)
                    } else {
                        M_2.a.e()
                    }
                } catch (e: Throwable) {
                    f4.a_2.a(M_2::class.java, e)
                }
            }

            val startTime = java.util.Date()
            AudienceNetworkAds
                .buildInitSettings(activity)
                .withInitListener(AudienceInitListener(startTime))
                .initialize()

            B0_2.getCOPPAStatus()
            B0_2.setCOPPAStatus(false)
            B0_2.getGDPRStatus()

            B0_2.setGDPRStatus(true, "1.0.0")
            B0_2.getGDPRStatus()
            B0_2.getCCPAStatus()

            val sdk = MBridgeSDKFactory.getMBridgeSDK()
            sdk.getConsentStatus(activity)
            sdk.setConsentStatus(activity, 1)
            sdk.getConsentStatus(activity)

            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds).build()
            MobileAds.setRequestConfiguration(configuration)

            MobileAds.initialize(activity, AdMobInitCompletionHandler(startTime, activity, onInitialized))

        }

    }
}
