package app.ads

import I6.j_2
import O0.A_2
import O0.L_2
import O0.z_2

/**
 * The string values, not the constant names, are what registerConfigKeys passes on, so editing a
 * value changes the key used.
 */
object FirebaseConfigKeys {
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

    @JvmStatic
    fun createLayout(id: Int, gap: A_2): L_2 {
        // Each call creates its own z_2, so returned layouts never share an item container.
        val items = z_2()
        return L_2(id, gap, 0, items, 0)
    }

    /**
     * A new key needs both a constant and a call here. Each key is passed to exactly one of a, b,
     * c or d on x, in declaration order.
     */
    @JvmStatic
    fun registerConfigKeys(x: j_2) {
        x.c(LIMIT_CLICK_COUNT)
        x.c(LIMIT_CLICK_PERIOD)
        x.c(LIMIT_LOAD_COUNT)
        x.c(LIMIT_LOAD_PERIOD)
        x.b(FB_MOBILE_PURCHASE_VALUE)
        x.b(FB_MOBILE_PURCHASE_RATE)
        x.d(FB_MOBILE_PURCHASE_CURRENCY)
        x.c(FB_MOBILE_PURCHASE_OFFSET)
        x.c(FB_MOBILE_PURCHASE_THRESHOLD)
        x.a(SHOW_INTERSTITIAL_AD_BY_BLOCK)
        x.a(SHOW_INTERSTITIAL_AD)
        x.a(SHOW_HOME_INTERSTITIAL_AD)
        x.a(SHOW_BANNER_AD)
        x.a(PRELOAD_NATIVE_AD)
        x.a(SHOW_NATIVE_AD)
        x.a(SHOW_OPEN_AD)
        x.d(BANNER_AD_SIZE)
        x.d(APP_EXIT_STYLE)
        x.a(ENABLE_COLLAPSIBLE_BANNER_AD)
        x.a(ONLY_FIRST_COLLAPSIBLE_BANNER_AD)
        x.a(ENABLE_BOTTOM_BANNER_AD)
        x.a(ENABLE_RESULT_NATIVE_AD)
    }
}
