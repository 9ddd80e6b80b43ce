/*
 * A Consumer that ignores the value it receives and asks the AdController to show its ad over the
 * held activity. The events from that show go to a new AdEventCallback built from the same shared
 * flags and exit callback.
 */
package app.ads

import androidx.compose.runtime.MutableState
import android.app.Activity
import app.ads.fullscreen.AdController
import io.reactivex.rxjava3.functions.Consumer

internal class AdShowTrigger<T>(
    private val adController: AdController,
    private val activity: Activity,
    private val adShowNotice: MutableState<Boolean>,
    private val adShowing: MutableState<Boolean>,
    private val onExit: () -> Unit,
    private val showProgressBar: MutableState<Boolean>
) : Consumer<Boolean> {
    @Override
    override fun accept(it: Boolean) {
        adController.show(activity,
            AdEventCallback(adController, adShowNotice, adShowing, onExit, showProgressBar)
        )
    }
}
