/*
 * Decides what a tap on a media type does: navigate at once, or first run an interstitial ad
 * countdown. The ad path needs a non-zero count and both remote config flags. On that path it
 * raises the dialog flag, starts loading the home interstitial, and gives an
 * InterstitialAdCallback to an AdCountdown, which calls onMenuSelected when the countdown stops.
 */
package menu

import app.core.AdMobAdUnits
import app.ads.fullscreen.AdCountdown
import app.ads.fullscreen.InterstitialController
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import app.config.RemoteConfig
import model.MenuType
import ads.nativead.findActivity

class MenuItemClickHandler(val context: Context,
                           val lifecycle: Lifecycle,
                           val onMenuSelected: (MenuType) -> Unit,
                           val showAdState: MutableState<Boolean>,
                           val adShownState: MutableState<Boolean>
) : (MenuType, Int) -> Unit {
    override fun invoke(menuType: MenuType, count: Int) {
        // For example, tapping an empty category (count 0) skips the ad and navigates at once,
        // whatever the remote flags say.
        if (count > 0 && RemoteConfig.get().getBoolean("show_interstitial_ad") && RemoteConfig.get().getBoolean("show_home_interstitial_ad")) {
            // MenuScreen reads this flag and shows the please-wait dialog while the countdown
            // runs.
            showAdState.value = true
            val interstitial: InterstitialController = AdMobAdUnits.vaultHomeInterstitialAdUnit
            interstitial.load(context)
            val activity = findActivity(context)
            val countdownListener = InterstitialAdCallback(
                showAdState,
                adShownState,
                onMenuSelected,
                menuType )
            AdCountdown(
                activity = activity,
                lifecycle = lifecycle,
                interstitial = interstitial,
                countdownListener = countdownListener).startTimer()
        }else onMenuSelected(menuType)
    }

    /** The activity the ad shows over. */
    private fun findActivity(context: Context) = context.findActivity()
}
