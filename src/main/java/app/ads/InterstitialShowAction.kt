/*
 * A callable that decides, each time it is invoked, whether to show an interstitial before running
 * exit. If the remote show_interstitial_ad flag is off, it exits at once. Otherwise it raises the
 * progress flag and, with sdkBlockEnabled set to true, opens the loading dialog and starts an
 * AdCountdown. The InterstitialCallback it passes to the countdown later clears the flags and
 * calls exit.
 */
package app.ads

import androidx.compose.runtime.MutableState
import android.app.Activity
import androidx.lifecycle.Lifecycle
import app.ads.fullscreen.AdCountdown
import app.ads.fullscreen.InterstitialController
import app.config.RemoteConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class InterstitialShowAction(
    private val adController: InterstitialController,
    private val showProgressBar: MutableState<Boolean>,
    private val showLoadingDialog: MutableState<Boolean>,
    private val adShowNotice: MutableState<Boolean>,
    private val adShowing: MutableState<Boolean>,
    private val activity: Activity,
    private val lifecycle: Lifecycle,
    private val exit: () -> Unit
) : () -> Unit {

    private val sdkBlockEnabled: Boolean = true

    override fun invoke() {
        if (!RemoteConfig.getInstance().getBoolean("show_interstitial_ad")) {
            exit()
        } else {
            // Raised before the branch is chosen; InterstitialCallback and AdEventCallback clear
            // it in their delayed main-thread step once the ad stops.
            showProgressBar.value = true
            if (sdkBlockEnabled || RemoteConfig.getInstance().getBoolean("show_interstitial_ad_by_block")) {
                showLoadingDialog.value = true
                // The countdown gets the activity and lifecycle, and every outcome comes back
                // through InterstitialCallback, which shares the same flag states and exit
                // callback as this action.
                AdCountdown(
                    activity,
                    lifecycle,
                    adController,
                    InterstitialCallback(showLoadingDialog, adShowing, exit, showProgressBar)
                ).startTimer()
            } else if (adController.isAdAvailable()) {
                adShowNotice.value = true;
                // Show the ad on the main thread after the notice has been visible for a second.
                Single.just(true).delay(1L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            AdShowTrigger<Boolean>(
                                adController,
                                activity,
                                adShowNotice,
                                adShowing,
                                exit,
                                showProgressBar
                            )
                    )
            } else {
                exit()
            }
        }
    }
}
