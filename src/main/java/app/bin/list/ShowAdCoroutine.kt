/*
 * Starts the post-export interstitial countdown with the ad unit the export action may have
 * preloaded; ExportAdListener's callbacks then clear the progress flag and report completion.
 */
package app.bin.list

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.ads.fullscreen.AdCountdown
import app.core.AdMobAdUnits
import filetype.FileType

class ShowAdCoroutine(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val exporting: MutableState<Boolean>,
    private val adShowing: MutableState<Boolean>,
    private val onExported: (FileType) -> Unit,
    private val fileType: FileType,
) {
    fun run() {
        val activity = findActivity(context)
        val adUnit = AdMobAdUnits.binListInterstitialAdUnit
        val countdownListener = ExportAdListener(exporting, adShowing, onExported, fileType)
        val countdown = AdCountdown(activity, lifecycleOwner, adUnit, countdownListener)
        // Completion is reported through the listener, not by run's return.
        countdown.startTimer()
    }
}
