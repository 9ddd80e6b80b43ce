/*
 * Packages an InterstitialController, the shared Compose flags, the host activity, its lifecycle
 * and the exit callback into an InterstitialShowAction. It only forwards its arguments and starts
 * nothing, so the returned action must be invoked before any ad logic runs.
 */
package app.ads

import androidx.compose.runtime.MutableState
import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.Lifecycle
import app.ads.fullscreen.InterstitialController

object InterstitialFactory {

    @SuppressLint("CheckResult")
    fun create(
        admobController: InterstitialController,
        showProgressBar: MutableState<Boolean>,
        showLoadingDialog: MutableState<Boolean>,
        adShowNotice: MutableState<Boolean>,
        adShowing: MutableState<Boolean>,
        activity: Activity,
        lifecycle: Lifecycle,
        exit: () -> Unit
    ): InterstitialShowAction {
        return InterstitialShowAction(
            adController = admobController,
            showProgressBar = showProgressBar,
            showLoadingDialog = showLoadingDialog,
            adShowNotice = adShowNotice,
            adShowing = adShowing,
            activity = activity,
            lifecycle = lifecycle,
            exit = exit,
        )
    }
}
