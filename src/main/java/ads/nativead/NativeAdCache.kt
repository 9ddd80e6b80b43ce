package ads.nativead

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Loaded native ads, one per placement, keyed by placement name + placement id. A placement's ad
 * stays until it is released, so a preloaded ad is the one its view shows later.
 */
object NativeAdCache {

    val cache: MutableMap<String, NativeAd> = ConcurrentHashMap()

    /**
     * Loads an ad for the placement unless one is cached, then runs [onLoaded] on the main thread.
     * A failed load runs nothing.
     */
    suspend fun load(context: Context, placementName: String, placementId: String, onLoaded: () -> Unit) {
        val key = placementName + placementId
        if (!cache.containsKey(key)) {
            val ad = request(context, placementId) ?: return
            // A load that finished first for the same placement keeps its ad.
            cache.putIfAbsent(key, ad)?.let { ad.destroy() }
        }
        withContext(Dispatchers.Main) { onLoaded() }
    }

    suspend fun preload(context: Context, placementName: String, placementId: String) {
        load(context, placementName, placementId) {}
    }

    /** Drops the placement's ad and destroys it. */
    fun release(placementName: String, placementId: String) {
        cache.remove(placementName + placementId)?.destroy()
    }

    fun clear(placementName: String, placementId: String) = release(placementName, placementId)

    /** Drops and destroys every ad. */
    fun clear() {
        cache.keys.toList().forEach { key -> cache.remove(key)?.destroy() }
    }

    private suspend fun request(context: Context, placementId: String): NativeAd? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            AdLoader.Builder(context, placementId)
                .forNativeAd { ad -> if (continuation.isActive) continuation.resume(ad) else ad.destroy() }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        if (continuation.isActive) continuation.resume(null)
                    }
                })
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }
}
