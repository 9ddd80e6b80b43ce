// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here):
// the class that names AdMob's own extras in an ad request.
package com.google.ads.mediation.admob

class AdMobAdapter
