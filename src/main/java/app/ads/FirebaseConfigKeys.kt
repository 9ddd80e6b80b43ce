/*
 * Names the Firebase Remote Config parameters that the ad code uses, as string constants. They
 * cover click and load limits, purchase value settings, ad visibility flags, banner size and exit
 * style. registerConfigKeys takes a FirebaseRemoteConfig and calls a typed getter for each of
 * these keys, so the type each key is read as is set there. createFont does not use the config and
 * builds a Compose resource font.
 */
package app.ads

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object FirebaseConfigKeys {
    /**
     * Each string must equal the parameter name in the Remote Config template; a key missing there
     * reads back the getter's static default, such as 0, 0.0 or false.
     */
    const val LIMIT_CLICK_COUNT = "limit_click_count"
    const val LIMIT_CLICK_PERIOD = "limit_click_period"
    const val LIMIT_LOAD_COUNT = "limit_load_count"
    const val LIMIT_LOAD_PERIOD = "limit_load_period"
    const val FB_MOBILE_PURCHASE_VALUE = "fb_mobile_purchase_value"
    const val FB_MOBILE_PURCHASE_RATE = "fb_mobile_purchase_rate"
    const val FB_MOBILE_PURCHASE_CURRENCY = "fb_mobile_purchase_currency"
    const val FB_MOBILE_PURCHASE_OFFSET = "fb_mobile_purchase_offset"
    const val FB_MOBILE_PURCHASE_THRESHOLD = "fb_mobile_purchase_threshold"
    const val SHOW_INTERSTITIAL_AD_BY_BLOCK = "show_interstitial_ad_by_block"
    const val SHOW_INTERSTITIAL_AD = "show_interstitial_ad"
    const val SHOW_HOME_INTERSTITIAL_AD = "show_home_interstitial_ad"
    const val SHOW_BANNER_AD = "show_banner_ad"
    const val PRELOAD_NATIVE_AD = "preload_native_ad"
    const val SHOW_NATIVE_AD = "show_native_ad"
    const val SHOW_OPEN_AD = "show_open_ad"
    const val BANNER_AD_SIZE = "banner_ad_size"
    const val APP_EXIT_STYLE = "app_exit_style"
    const val ENABLE_COLLAPSIBLE_BANNER_AD = "enable_collapsible_banner_ad"
    const val ONLY_FIRST_COLLAPSIBLE_BANNER_AD = "only_first_collapsible_banner_ad"
    const val ENABLE_BOTTOM_BANNER_AD = "enable_bottom_banner_ad"
    const val ENABLE_RESULT_NATIVE_AD = "enable_result_native_ad"

    /**
     * Builds a font from a font resource id with the given weight, normal style, Blocking loading
     * and no variation axes; the opt-in is needed for passing FontVariation.Settings.
     */
    @OptIn(ExperimentalTextApi::class)
    @JvmStatic
    fun createFont(resId: Int, weight: FontWeight): Font {
        // Each call creates its own settings, so returned fonts never share a settings container.
        val items = FontVariation.Settings()
        return Font(resId, weight, FontStyle.Normal, FontLoadingStrategy.Blocking, items)
    }

    /**
     * A new key needs both a constant and a call here. Each key is read once, with the getter of
     * its type, in declaration order.
     */
    @JvmStatic
    fun registerConfigKeys(remoteConfig: FirebaseRemoteConfig) {
        // Click and load limits are read as Long.
        remoteConfig.getLong(LIMIT_CLICK_COUNT)
        remoteConfig.getLong(LIMIT_CLICK_PERIOD)
        remoteConfig.getLong(LIMIT_LOAD_COUNT)
        remoteConfig.getLong(LIMIT_LOAD_PERIOD)
        // Purchase value and rate are read as Double, currency as String, and offset and threshold
        // as Long.
        remoteConfig.getDouble(FB_MOBILE_PURCHASE_VALUE)
        remoteConfig.getDouble(FB_MOBILE_PURCHASE_RATE)
        remoteConfig.getString(FB_MOBILE_PURCHASE_CURRENCY)
        remoteConfig.getLong(FB_MOBILE_PURCHASE_OFFSET)
        remoteConfig.getLong(FB_MOBILE_PURCHASE_THRESHOLD)
        // Show, preload and enable flags are read as Boolean, while banner size and exit style are
        // read as String.
        remoteConfig.getBoolean(SHOW_INTERSTITIAL_AD_BY_BLOCK)
        remoteConfig.getBoolean(SHOW_INTERSTITIAL_AD)
        remoteConfig.getBoolean(SHOW_HOME_INTERSTITIAL_AD)
        remoteConfig.getBoolean(SHOW_BANNER_AD)
        remoteConfig.getBoolean(PRELOAD_NATIVE_AD)
        remoteConfig.getBoolean(SHOW_NATIVE_AD)
        remoteConfig.getBoolean(SHOW_OPEN_AD)
        remoteConfig.getString(BANNER_AD_SIZE)
        remoteConfig.getString(APP_EXIT_STYLE)
        remoteConfig.getBoolean(ENABLE_COLLAPSIBLE_BANNER_AD)
        remoteConfig.getBoolean(ONLY_FIRST_COLLAPSIBLE_BANNER_AD)
        remoteConfig.getBoolean(ENABLE_BOTTOM_BANNER_AD)
        remoteConfig.getBoolean(ENABLE_RESULT_NATIVE_AD)
    }
}
