/*
 * Maps countdown-driven interstitial events onto shared Compose flags. When the ad shows, it
 * closes the loading dialog and marks the ad as showing; ticks are ignored. On stop, it closes the
 * loading dialog only for results other than SHOWED_AND_DISMISSED. It then runs onExit and clears
 * the progress and showing flags on the main thread after about 100 ms.
 */
package app.ads

import androidx.compose.runtime.MutableState
import app.ads.fullscreen.CountdownListener
import app.ads.fullscreen.AdShowResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class InterstitialCallback(
    private val showLoadingDialog: MutableState<Boolean>,
    private val adShowing: MutableState<Boolean>,
    private val onExit: () -> Unit,
    private val showProgressBar: MutableState<Boolean>
) : CountdownListener {

    @Override
    override fun onAdShown() {
        showLoadingDialog.value = false;
        adShowing.value = true
    }

    @Override
    override fun onTick(progress: Int, max: Int) {
    }

    @Override
    override fun onStopped(event: AdShowResult) {
        event.toString()
        if (event != AdShowResult.SHOWED_AND_DISMISSED) {
            showLoadingDialog.value = false
        }
        // Exit runs while the showing flag is still set, because that flag is cleared only in the
        // delayed step below.
        onExit()
        // Clear the progress and showing flags on the main thread after a short delay.
        Single.just(true).delay(100L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    object : Consumer<Boolean> {
                        @Override
                        override fun accept(it: Boolean) {
                            showProgressBar.value = false
                            adShowing.value = false;
                        }
                    }
            )
    }
}
