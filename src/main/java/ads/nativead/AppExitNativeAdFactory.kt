/*
 * Builds the app-exit NativeAdView from the given layout and starts its ad load on the IO
 * dispatcher. The view is returned at once while loading continues.
 */
package ads.nativead

import android.content.Context
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppExitNativeAdFactory(
    private val placementName: String,
    private val layoutId: Int,
    private val coroutineScope: CoroutineScope,
    private val placementId: String,
    private val adCount: MutableIntState
) : (Context) -> NativeAdView {
    override fun invoke(context: Context): NativeAdView {
        println("AppExitNativeAdFactory.invoke: $placementName")
        val nativeAdView = NativeAdView(context, layoutId)
        // Because the view is returned before the load finishes, the first bind finds no ad. The
        // counter bump in the load callback triggers the re-bind.
        coroutineScope.launch(Dispatchers.IO) {
            AppExitNativeAdLoader(context, placementName, placementId, adCount)
        }
        return nativeAdView
    }
}
