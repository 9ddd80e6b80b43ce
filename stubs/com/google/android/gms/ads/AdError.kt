// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here):
// an error with its code, message and domain.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String)
