/*
 * Long extensions that pass the receiver to ads.cooling's date formatters.
 */
package app.ads

import ads.cooling.AppUtils

fun Long.formatDateTime(): String = AppUtils.formatDateTime(this)

fun Long.formatEpochSeconds(pattern: String): String = ads.cooling.formatEpochSeconds(this, pattern)
