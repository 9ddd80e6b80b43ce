/*
 * Starts the ad networks once per process. The user's consent, read from consentInfo, is passed to
 * AppLovin, Vungle and the MBridge SDK. Audience Network and Mobile Ads are then started, with one
 * start time shared by their listeners. The first call hands onInitialized to
 * AdMobInitCompletionHandler, while later calls only run onInitialized.
 */
package ads.cooling

import com.facebook.FacebookSdk

import android.app.Activity

import com.applovin.sdk.AppLovinPrivacySettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentInformation
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.vungle.ads.VunglePrivacySettings

import app.ads.fullscreen.AudienceInitListener

import java.util.concurrent.atomic.AtomicBoolean

class ConsentInitializer {

    companion object {

        /**
         * Must be assigned before initAds, which reads it even on repeat calls; otherwise access
         * throws UninitializedPropertyAccessException.
         */
        internal lateinit var consentInfo: ConsentInformation

        /**
         * Set true by the first initAds call and never reset here, so later calls skip all setup.
         */
        val initialized = AtomicBoolean(false)

        @JvmStatic
        fun initAds(activity: Activity, testDeviceIds: List<String>, onInitialized: () -> Unit) {
            initialized.get()
            // False when the user declined in the consent form; passed on to each ad network below.
            val canRequestAds = consentInfo.canRequestAds()
            if (initialized.get()) {
                onInitialized()
                return
            }

            initialized.set(true)

            AppLovinPrivacySettings.isAgeRestrictedUser(activity)
            AppLovinPrivacySettings.hasUserConsent(activity)
            AppLovinPrivacySettings.setHasUserConsent(canRequestAds, activity)
            AppLovinPrivacySettings.hasUserConsent(activity)
            AppLovinPrivacySettings.isDoNotSell(activity)

            // Switches on the Facebook SDK's advertiser id collection.
            FacebookSdk.setAdvertiserIDCollectionEnabled(true)

            // The same start time goes to both init listeners.
            val startTime = java.util.Date()
            AudienceNetworkAds
                .buildInitSettings(activity)
                .withInitListener(AudienceInitListener(startTime))
                .initialize()

            VunglePrivacySettings.getCOPPAStatus()
            // COPPA is always set to false here, whatever the consent.
            VunglePrivacySettings.setCOPPAStatus(false)
            VunglePrivacySettings.getGDPRStatus()

            // "1.0.0" is passed as the consent message version.
            VunglePrivacySettings.setGDPRStatus(canRequestAds, "1.0.0")
            VunglePrivacySettings.getGDPRStatus()
            VunglePrivacySettings.getCCPAStatus()

            val sdk = MBridgeSDKFactory.getMBridgeSDK()
            sdk.getConsentStatus(activity)
            // Consent becomes 1 when ads may be requested, else 0.
            sdk.setConsentStatus(activity, if (canRequestAds) 1 else 0)
            sdk.getConsentStatus(activity)

            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds).build()
            // The configuration is set before initialize, so the test device ids are already in
            // place when Mobile Ads starts.
            MobileAds.setRequestConfiguration(configuration)

            MobileAds.initialize(activity, AdMobInitCompletionHandler(startTime, activity, onInitialized))

        }

    }
}
