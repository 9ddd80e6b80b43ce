/*
 * Reports the ad lifecycle of each placement (load, load failure, timeouts, show, click, dismiss)
 * as analytics events, with the placement name in "param1". Load-failure details are trimmed and
 * cut to 100 characters before logging. Impression revenue is logged once in full and once under a
 * size tier, then turned into a purchase event. With no remote threshold it is reported at once
 * through the app events logger. With a threshold it is added to a sum kept in AdmobStore, and one
 * purchase is reported each time that sum reaches the threshold.
 */
package ads.cooling

import android.os.Bundle
import app.analytics.AppGlobals
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import java.math.BigDecimal
import java.util.Currency
import java.util.Date
import java.util.Random
import androidx.core.os.bundleOf
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.config.RemoteConfig
import kotlinx.coroutines.Dispatchers
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlin.math.min

internal object AdEventLogger {

    /**
     * Running total, in micros, of impression revenue not yet reported as a purchase; only the
     * threshold path of logImpressionRevenue reads and writes it.
     */
    val purchaseSumKey: Preferences.Key<Long> = longPreferencesKey("ds_key_fb_mobile_purchase_sum")
    /**
     * Number of impressions counted by the threshold path; the value read before its increment
     * becomes the purchase "index".
     */
    val purchaseCountKey: Preferences.Key<Long> = longPreferencesKey("ds_key_fb_mobile_purchase_num")

    fun logAdClicked(slot: Int, placementName: String) {
        val fa = AppGlobals.firebaseAnalytics
        val bundle = Bundle().apply {
            putString("param1", placementName)
        }
        fa.logEvent(bundle, "d_ad_clicked")
        // Slots up to 30, including zero and negatives, get their own event name, e.g. slot 7 logs
        // "d_ad_clicked_7"; larger slots share "d_ad_clicked_x" and carry the number in "param2",
        // e.g. 42.
        if (slot <= 30) {
            fa.logEvent(bundle, "d_ad_clicked_$slot")
        } else {
            bundle.putInt("param2", slot)
            fa.logEvent(bundle, "d_ad_clicked_x")
        }
    }

    fun logAdDismissed(placementName: String) {
        AppGlobals.firebaseAnalytics.logEvent(
            bundleOf("param1" to placementName), "d_ad_dismissed"
        )
    }

    fun logAdLoad(placementName: String) {
        AppGlobals.firebaseAnalytics.logEvent(
            bundleOf("param1" to placementName), "d_ad_load"
        )
    }

    fun logAdLoadFailed(code: Int, placementName: String, vendor: String, detail: String) {
        // For code 0 the detail is cut at the first marker found, tried in the order "@", "ssl=",
        // "/", then ":"; e.g. "Timeout/abc" becomes "Timeout". If "ssl=" is present but ": ssl="
        // is not, or the last case finds no ":", the detail stays whole.
        val newDetail = if (code == 0) when {
            "@" in detail -> detail.substringBefore("@")
            "ssl=" in detail -> detail.substringBefore(": ssl=")
            "/" in detail -> detail.substringBefore("/")
            else -> detail.substringBefore(":")
        } else detail

        // With code 0, placement "home" and detail "Timeout/abc", compound is "0_home_Timeout" and
        // errorCode is "0_Timeout".
        val compound = "${code}_${placementName}_$newDetail"
        val errorCode = "${code}_$newDetail"

        val fa = AppGlobals.firebaseAnalytics
        val bundle = bundleOf("param1" to placementName)
        // Each value is cut to at most 100 characters; shorter strings pass unchanged.
        bundle.putString("param2", compound.substring(0, min(compound.length, 100)))
        bundle.putString("param3", errorCode.substring(0, min(errorCode.length, 100)))
        bundle.putString("param4", vendor.substring(0, min(vendor.length, 100)))
        fa.logEvent(bundle, "d_ad_load_failed")
    }

    fun logAdLoadFailedTimerExpired(code: Int, timeout: Int, placementName: String) {
        AppGlobals.firebaseAnalytics.logEvent(Bundle().apply {
            putString("param1", placementName)
            putInt("param2", timeout)
            // Code and timeout are joined, e.g. code 3 with timeout 5000 gives "3_5000".
            putString("param3", "${code}_$timeout")
        }, "d_ad_load_failed_and_timer_expired")
    }

    fun logAdLoaded(placementName: String) {
        AppGlobals.firebaseAnalytics.logEvent(
            bundleOf("param1" to placementName), "d_ad_loaded"
        )
    }

    fun logAdLoadedTimerExpired(timeout: Int, placementName: String) {
        AppGlobals.firebaseAnalytics.logEvent(Bundle().apply {
            putString("param1", placementName)
            putInt("param2", timeout)
        }, "d_ad_loaded_but_timer_expired")
    }

    fun logAdShow(placementName: String) {
        AppGlobals.firebaseAnalytics.logEvent(
            bundleOf("param1" to placementName), "d_ad_show"
        )
    }

    fun logAdShowFailed(placementName: String) {
        AppGlobals.firebaseAnalytics.logEvent(
            bundleOf("param1" to placementName), "d_ad_show_failed"
        )
    }

    fun logAdShowed(placementName: String) {
        AppGlobals.firebaseAnalytics.logEvent(
            bundleOf("param1" to placementName), "d_ad_showed"
        )
    }

    fun logImpressionRevenue(valueMicros: Long, placementName: String, currency: String, precision: Int) {
        // Unknown precision values are kept as the number plus "_", e.g. 7 gives "7_".
        val precisionStr = when (precision) {
            AdValue.PrecisionType.UNKNOWN -> "UNKNOWN"
            AdValue.PrecisionType.ESTIMATED -> "ESTIMATED"
            AdValue.PrecisionType.PUBLISHER_PROVIDED -> "PUBLISHER_PROVIDED"
            AdValue.PrecisionType.PRECISE -> "PRECISE"
            else -> "${precision}_"
        }
        // Micros to currency units: 2_500_000 becomes 2.5.
        var revenue = valueMicros / 1_000_000.0

        // Track ad revenue.
        var bundle = Bundle().apply {
            putDouble(FirebaseAnalytics.Param.VALUE, revenue)
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
            putString("param1", precisionStr)
        }
        AppGlobals.firebaseAnalytics.logEvent(bundle, "d_ad_impression_revenue")

        bundle = Bundle().apply {
            putDouble(FirebaseAnalytics.Param.VALUE, revenue)
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
            putString("param1", precisionStr)
        }
        when {
            // Tiers by micros: 499 is petty, 500 to 9_999 is gentle, 10_000 and up is bounty; a
            // fresh bundle with the same fields is built for this second event.
            valueMicros < 500L -> AppGlobals.firebaseAnalytics.logEvent(bundle, "d_ad_impression_revenue_petty")
            valueMicros < 10_000L -> AppGlobals.firebaseAnalytics.logEvent(bundle, "d_ad_impression_revenue_gentle")
            else -> AppGlobals.firebaseAnalytics.logEvent(bundle, "d_ad_impression_revenue_bounty")
        }

        // Track purchase event.
        val thresholdMicros = RemoteConfig.getInstance().getLong("fb_mobile_purchase_threshold")
        if (thresholdMicros != 0L) {
            // A threshold is configured: the purchase is handled in the background.
            GlobalScope.launch(Dispatchers.IO) {
                val thresholdValue = thresholdMicros / 1_000_000.0
                // Count and sum are each read and then written back, and the sum includes this
                // impression before the comparison below.
                val purchaseCount = AppGlobals.AdmobStore.getLong(purchaseCountKey, 0L)
                AppGlobals.AdmobStore.set(purchaseCountKey, purchaseCount + 1)

                val purchaseSum = AppGlobals.AdmobStore.getLong(purchaseSumKey, 0L)
                AppGlobals.AdmobStore.set(purchaseSumKey, purchaseSum + valueMicros)
                // The purchase is reported only once the summed revenue reaches the threshold.
                if (purchaseSum + valueMicros < thresholdMicros) return@launch

                // Example: with a threshold of 1_000_000, a stored sum of 800_000 and 300_000 new,
                // the sum becomes 1_100_000, so a purchase priced 1.0 is logged.
                val bundle = Bundle().apply {
                    putLong("index", purchaseCount)
                    putDouble(FirebaseAnalytics.Param.PRICE, thresholdValue)
                }
                AppGlobals.firebaseAnalytics.logEvent(bundle, FirebaseAnalytics.Event.PURCHASE)

                val storedSum = AppGlobals.AdmobStore.getLong(purchaseSumKey, 0L)
                // Only one threshold is taken off per impression, leaving 100_000 in the example;
                // a sum of two or more thresholds is reported again on later impressions.
                AppGlobals.AdmobStore.set(purchaseSumKey, storedSum - thresholdMicros)
            }
        } else {
            // No threshold is configured: the purchase is reported right away.

            // Get a New purchase Id.
            val orderId = "${Date().time}_${Random(). nextInt(1000)}"

            // Sent the purchase event.
            bundle = Bundle().apply {
                // The order id is the current epoch millis, "_", and a random number from 0 to
                // 999.
                putString("fb_order_id", orderId)
                putLong("valueMicros", valueMicros)

                val value = RemoteConfig.getInstance().getDouble("fb_mobile_purchase_value")
                val rate = RemoteConfig.getInstance().getDouble("fb_mobile_purchase_rate")
                val configCurrency = RemoteConfig.getInstance().getString("fb_mobile_purchase_currency")
                val offset = RemoteConfig.getInstance().getLong("fb_mobile_purchase_offset")
                // All four remote config values are logged as one string, e.g. "0.0_1.0_USD_100".
                putString("remoteConfig", "${value}_${rate}_${configCurrency}_$offset")

                // A nonzero configured value replaces the ad revenue.
                val purchaseValue = if (value != 0.0) value else revenue
                val actualCurrency: String
                val actualValue: Double
                // Any configured currency other than "USD" scales the value by rate and reports it
                // in that currency; "USD" keeps the ad's own currency and the unscaled value.
                if (configCurrency != "USD") {
                    actualCurrency = configCurrency
                    actualValue = purchaseValue * rate
                } else {
                    actualCurrency = currency
                    actualValue = purchaseValue
                }

                // offset is a Long, so 1.0 / offset is a double: offset 100 needs at least 0.01,
                // and offset 0 gives infinity, so the result is false.
                val isQualified = actualValue >= 1.0 / offset
                putString("canAttribute", "$actualValue" + "_" + isQualified)

                // This runs inside apply, so the bundle passed is the one holding all the fields
                // above; Currency.getInstance throws IllegalArgumentException for a code it does
                // not know.
                AppGlobals.appEventsLogger.logPurchase(BigDecimal.valueOf(actualValue), Currency.getInstance(actualCurrency), this)
            }
        }
    }
}
