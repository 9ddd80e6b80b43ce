/*
 * Attaches the cached ad for its key to the view on each AndroidView update.
 */
package ads.nativead

import androidx.compose.runtime.MutableIntState

class NativeAdBinder(
    private val cacheKey: String,
    placementName: String,
    private val adCount: MutableIntState
) : (NativeAdView) -> Unit {
    override fun invoke(nativeAdView: NativeAdView) {
        // Reading adCount here re-runs this block whenever the load callback increments it.
        nativeAdView.tag = adCount.intValue
        val ad = NativeAdCache.cache[cacheKey]
        println("NativeAdBinder.invoke: $ad")
        if (ad != null) nativeAdView.nativeAd = ad

    }
}
