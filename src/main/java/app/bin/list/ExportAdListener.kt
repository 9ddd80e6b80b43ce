/*
 * Reacts to the post-export interstitial: when the ad appears, the progress flag gives way to the
 * ad flag, and when the countdown stops, completion is reported.
 */
package app.bin.list

import androidx.compose.runtime.MutableState
import app.ads.fullscreen.AdShowResult
import app.ads.fullscreen.CountdownListener
import filetype.FileType

class ExportAdListener(
    private val exporting: MutableState<Boolean>,
    private val adShowing: MutableState<Boolean>,
    private val onExported: (FileType) -> Unit,
    private val fileType: FileType,
) : CountdownListener {
    override fun onAdShown() {
        exporting.value = false
        adShowing.value = true
    }

    override fun onTick(current: Int, total: Int) {
    }

    override fun onStopped(event: AdShowResult) {
        if (event != AdShowResult.SHOWED_AND_DISMISSED) {
            exporting.value = false
        }
        // Called for every outcome, whether or not an ad was shown.
        onExported(fileType)
    }
}
