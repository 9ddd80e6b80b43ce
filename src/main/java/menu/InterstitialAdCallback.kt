/*
 * Connects interstitial ad countdown events to Compose state and navigation. When the ad appears,
 * the waiting dialog is hidden and the shown flag is set. When the countdown stops, the chosen
 * menu is opened.
 */
package menu

import app.ads.fullscreen.AdShowResult
import app.ads.fullscreen.CountdownListener
import androidx.compose.runtime.MutableState
import model.MenuType

class InterstitialAdCallback(val showAdState: MutableState<Boolean>,
                             val adShownState: MutableState<Boolean>,
                             val onMenuSelected: (MenuType) -> Unit,
                             val menuType: MenuType) : CountdownListener {
    override fun onAdShown() {
        showAdState.value = false
        adShownState.value = true
    }

    /**
     * Countdown progress is ignored, so no remaining time is shown.
     */
    override fun onTick(remainingSeconds: Int, totalSeconds: Int) {
    }

    override fun onStopped(reason: AdShowResult) {
        if(reason != AdShowResult.SHOWED_AND_DISMISSED) {
            showAdState.value = false
        }
        // This runs for every stop reason, so a failed or skipped ad still opens the selected
        // menu.
        onMenuSelected(menuType)
    }

}
