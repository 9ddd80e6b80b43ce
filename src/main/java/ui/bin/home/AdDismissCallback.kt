/*
 * Relays ad countdown events to screen state: an ad appearing clears loading and sets the shown
 * flag, and showing stopping for any reason passes the stored file type to onResult.
 */
package ui.bin.home

import androidx.compose.runtime.MutableState
import app.ads.fullscreen.AdShowResult
import app.ads.fullscreen.CountdownListener
import app.model.FileType

/**
 * Callback to handle the result of an interstitial ad display.
 */

class AdDismissCallback(
    val loadingState: MutableState<Boolean>,
    val adShownState: MutableState<Boolean>,
    val onResult: (FileType) -> Unit,
    val menuType: FileType
) : CountdownListener {
    override fun onAdShown() {
        loadingState.value = false
        adShownState.value = true
    }

    override fun onTick(
        flags: Int,
        totalCount: Int,
    ) {
        // no-op
    }

    override fun onStopped(event: AdShowResult) {
        // onAdShown may never run for other outcomes, so loading is cleared here.
        if (event != AdShowResult.SHOWED_AND_DISMISSED) {
            loadingState.value = false
        }
        onResult(menuType)
    }

}
