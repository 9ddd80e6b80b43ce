/*
 * Bridges full-screen ad show events from AdController into shared Compose state flags. When an ad
 * is shown, it hides the notice and marks the ad as showing. When it finishes, it runs the exit
 * callback first, then clears the progress and showing flags on the main thread about 100 ms
 * later. The not-ready and preparing events change nothing.
 */
package app.ads

import androidx.compose.runtime.MutableState
import app.ads.fullscreen.AdController
import app.ads.fullscreen.AdShowCallback
import app.ads.fullscreen.AdShowResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class AdEventCallback(
    private val adController: AdController,
    private val adShowNotice: MutableState<Boolean>,
    private val adShowing: MutableState<Boolean>,
    private val onExit: () -> Unit,
    private val showProgressBar: MutableState<Boolean>
) : AdShowCallback {

    override fun onShown() {
        adShowNotice.value = false;
        adShowing.value = true
    }

    @Override
    override fun onNotReady() {
    }

    @Override
    override fun onPreparing() {
    }

    @Override
    override fun onFinished(result: AdShowResult) {
        result.toString()
        // onExit runs before the delayed step, so the showing flag is still true while it runs.
        onExit()
        // Clear the progress and showing flags on the main thread after a short delay.
        Single.just(true).delay(100L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Boolean> {
                @Override
                override fun accept(it: Boolean) {
                    showProgressBar.value = false
                    adShowing.value = false
                }
            })
    }
}
