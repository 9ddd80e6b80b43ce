package app.ads

import U.k0_2
import app.ads.fullscreen.CountdownListener
import app.ads.fullscreen.CountdownStopEvent
import app.ads.fullscreen.AdShowResult
import java.util.concurrent.TimeUnit

internal class InterstitialCallback(
    private val showLoadingDialog: k0_2<Boolean>,
    private val adShowing: k0_2<Boolean>,
    private val onExit: () -> Unit,
    private val showProgressBar: k0_2<Boolean>
) : CountdownListener {

    @Override
    override fun onAdShown() {
        // Once the ad is on screen, the loading dialog is hidden and the showing flag set.
        showLoadingDialog.value = false;
        adShowing.value = true
    }

    @Override
    override fun onTick(progress: Int, max: Int) {
    }

    @Override
    override fun onStopped(event: CountdownStopEvent) {
        event.toString()
        // The loading dialog is hidden here unless the ad was shown and dismissed; onExit runs in
        // every case.
        if (event != AdShowResult.SHOWED_AND_DISMISSED) {
            showLoadingDialog.value = false
        }
        onExit()
        // Clear the progress and showing flags on the main thread after a short delay.
        N7.b_2(N7.e_2<Boolean>(), 100L, TimeUnit.MILLISECONDS, T7.a_2.a).d(T7.a_2.b)
            .a(F7.b_2.a()).b(
                M7.b_2(
                    object : J7.b_2<Boolean> {
                        @Override
                        override fun accept(it: Boolean) {
                            showProgressBar.value = false
                            adShowing.value = false;
                        }
                    }
                )
            )
    }
}
