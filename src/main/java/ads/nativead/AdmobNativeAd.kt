/*
 * Shows a native ad in an elevated card through AndroidView. The factory builds a NativeAdView and
 * loads into NativeAdCache in the background. The load callback bumps a saved counter, which
 * re-runs the binder that fetches the cached ad.
 */
package ads.nativead

import androidx.annotation.LayoutRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun AdmobNativeAd(
    modifier: Modifier,
    @LayoutRes layoutId: Int,
    placementName: String,
    placementId :String,
    disposeOnExit: Boolean = false,
) {
    // State Management
    val adCount = rememberSaveable { AdCounterFactory() }

    //Coroutine scope
    val coroutineScope = rememberCoroutineScope()

    //Log init
    println("AdmobNativeAd: $placementName, adCount=${adCount.intValue}")

    //Unique Cache Key Generating
    val cacheKey = placementName + placementId

    // Release the cached ad when this placement leaves composition
    if (disposeOnExit) {
        // The effect is keyed on cacheKey, so the release runs when this composable leaves
        // composition, when the key changes, or when disposeOnExit becomes false.
        DisposableEffect(cacheKey) {
            println("Disposed native ad for placement=$placementId")
            AppExitAdDisposer(placementName, placementId)
        }
    }

    // For example, the first bind sees count 0 and no cached ad. The load callback then makes it
    // 1, so the binder re-runs and attaches the ad.
    ElevatedCard(
        modifier = modifier,
        shape = RoundedCornerShape(10),
    ) {
        // AndroidView to show Ad on native view
        AndroidView(
            factory = NativeAdViewFactory(placementName, layoutId, coroutineScope,placementId ,adCount),
            modifier = Modifier.fillMaxSize(),
            update = NativeAdBinder(cacheKey,placementName, adCount)
        )
    }
}
