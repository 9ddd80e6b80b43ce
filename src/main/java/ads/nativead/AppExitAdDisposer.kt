/*
 * Releases the NativeAdCache entry for one placement when the Compose effect that returned this
 * object is disposed.
 */
package ads.nativead

import androidx.compose.runtime.DisposableEffectResult

class AppExitAdDisposer(
    private val placementName: String,
    private val placementId: String
) : DisposableEffectResult {
    override fun dispose() {
        println("AppExitAdDisposer.dispose: ")
        NativeAdCache.release(placementName, placementId)
    }
}
