package app.ads

import U.k0_2
import android.app.Activity
import app.ads.fullscreen.AdController

/**
 * Each call shows the ad with a new AdEventCallback sharing these flags; the emitted value is
 * ignored.
 */
internal class AdShowTrigger<T>(
    private val adController: AdController,
    private val activity: Activity,
    private val adShowNotice: k0_2<Boolean>,
    private val adShowing: k0_2<Boolean>,
    private val onExit: () -> Unit,
    private val showProgressBar: k0_2<Boolean>
) : J7.b_2<Boolean> {
    @Override
    override fun accept(it: Boolean) {
        adController.show(activity,
            AdEventCallback(adController, adShowNotice, adShowing, onExit, showProgressBar)
        )
    }
}
