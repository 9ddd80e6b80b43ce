/*
 * Loads an ad for the placement through NativeAdCache and increments adCount in the callback it
 * passes. The increment re-triggers binding in the callers.
 */
package ads.nativead

import android.content.Context
import androidx.compose.runtime.MutableIntState

suspend fun AppExitNativeAdLoader(
    context: Context,
    placementName: String,
    placementId: String,
    adCount: MutableIntState
) {
    NativeAdCache.load(context, placementName, placementId) {
        adCount.intValue += 1
    }
}
