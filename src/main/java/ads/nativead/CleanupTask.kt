/*
 * Runs a DisposableEffect cleanup chosen by kind. Kind 0 passes both strings to
 * NativeAdCache.clear. Any other kind turns off keep-screen-on for the view, cancels the model's
 * scan job and sets STOP.
 */
package ads.nativead

import androidx.compose.runtime.DisposableEffectResult
import app.media.picker.MinerHomeViewModel
import app.media.picker.MinerState
import android.view.View

class CleanupTask(private val kind: Int, private val first: Any, private val second: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            // The casts throw if the arguments don't match kind.
            0 -> NativeAdCache.clear(first as String, second as String)
            else -> {
                (first as View).keepScreenOn = false
                (second as MinerHomeViewModel).run {
                    scanJob?.cancel()
                    minerState.value = MinerState.STOP
                }
            }
        }
    }
}
