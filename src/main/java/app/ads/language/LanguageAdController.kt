package app.ads.language

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import app.ads.InterstitialFactory
import app.ads.InterstitialShowAction
import app.ads.fullscreen.InterstitialController

/**
 * The language screen's "interstitial, then continue" action: [InterstitialFactory.create].
 */
fun createLanguageAdController(
    admobController: InterstitialController,
    showProgressBar: MutableState<Boolean>,
    showLoadingDialog: MutableState<Boolean>,
    adShowNotice: MutableState<Boolean>,
    adShowing: MutableState<Boolean>,
    activity: Activity,
    lifecycle: Lifecycle,
    exit: () -> Unit
): InterstitialShowAction = InterstitialFactory.create(
    admobController, showProgressBar, showLoadingDialog, adShowNotice, adShowing, activity, lifecycle, exit
)
