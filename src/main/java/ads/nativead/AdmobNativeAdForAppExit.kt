/*
 * Shows a native ad in a plain Card for the app-exit placement, using the app-exit factory, loader
 * and binder. Its own counter is saved across state restoration. Loading and cache release follow
 * the same path as the elevated-card placement.
 */
package ads.nativead

import androidx.annotation.LayoutRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The cache key is placementName followed directly by placementId, so "exit" and "7" give "exit7",
 * which the binder looks up.
 */
@Composable
fun AdmobNativeAdForAppExit(
    modifier: Modifier,
    @LayoutRes layoutId: Int,
    placementName: String,
    placementId: String,
    disposeOnExit: Boolean = false
) {
    // State Management
    val adCount = rememberSaveable { AppExitCounterFactory() }

    //Coroutine scope
    val coroutineScope = rememberCoroutineScope()

    //Log init
    println("AdmobNativeAdForAppExit: $placementName, adCount=${adCount.intValue}")

    //Unique Cache Key Generating
    val cacheKey = placementName + placementId

    // Release the cached ad when this placement leaves composition
    if (disposeOnExit) {
        // Returning AppExitAdDisposer makes NativeAdCache.release run when this effect is
        // disposed.
        DisposableEffect(cacheKey) {
            println("Disposed native ad for placement=$placementId")
            AppExitAdDisposer(placementName, placementId)
        }
    }

    // The load runs in the composition-bound coroutine scope, so leaving composition cancels a
    // load still in progress.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(10),
    ) {
        // AndroidView to show Ad on native view
        AndroidView(
            factory = AppExitNativeAdFactory(placementName, layoutId, coroutineScope, placementId, adCount),
            modifier = Modifier.fillMaxSize(),
            update = AppExitNativeAdBinder(cacheKey, placementName, adCount)
        )
    }
}
