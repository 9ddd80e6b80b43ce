// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here):
// one mediation adapter's start-up state.
package com.google.android.gms.ads.initialization

interface AdapterStatus {
    val initializationState: State
    val description: String
    val latency: Int

    enum class State { NOT_READY, READY }
}
