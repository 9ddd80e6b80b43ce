/*
 * Binds the cached native ad for its key onto the app-exit view whenever AndroidView re-runs the
 * update block.
 */
package ads.nativead

import androidx.compose.runtime.MutableIntState

class AppExitNativeAdBinder(
    private val cacheKey: String,
    placementName: String,
    private val adCount: MutableIntState
) : (NativeAdView) -> Unit {
    override fun invoke(nativeAdView: NativeAdView) {
        nativeAdView.tag = adCount.intValue
        val ad = NativeAdCache.cache[cacheKey]
        println("AppExitNativeAdBinder.invoke: $ad")
        // A missing cache entry leaves any ad already on the view in place.
        if (ad != null) nativeAdView.nativeAd = ad

    }
}
