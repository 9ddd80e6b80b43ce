// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here):
// the error of a failed load.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
