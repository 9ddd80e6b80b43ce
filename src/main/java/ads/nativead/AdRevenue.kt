package ads.nativead

import ads.cooling.AdEventLogger
import com.google.android.gms.ads.AdValue

/**
 * Logs a paid event's revenue under [adUnit], the placement name the banner reports with.
 */
fun logAdRevenue(adUnit: String): (AdValue) -> Unit = { value ->
    AdEventLogger.logImpressionRevenue(value.valueMicros, adUnit, value.currencyCode, value.precisionType)
}
