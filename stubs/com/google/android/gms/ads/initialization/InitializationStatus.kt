// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here):
// the start-up state of each mediation adapter, by adapter name.
package com.google.android.gms.ads.initialization

interface InitializationStatus {
    val adapterStatusMap: Map<String, AdapterStatus>
}
