package app.ads

import U.k0_2
import app.ads.fullscreen.AdController
import app.ads.fullscreen.AdShowCallback
import app.ads.fullscreen.AdShowResult
import java.util.concurrent.TimeUnit

internal class AdEventCallback(
    private val adController: AdController,
    private val adShowNotice: k0_2<Boolean>,
    private val adShowing: k0_2<Boolean>,
    private val onExit: () -> Unit,
    private val showProgressBar: k0_2<Boolean>
) : AdShowCallback {

    override fun onShown() {
        adController.adUnitId;
        // The notice raised before showing is cleared once the ad is on screen.
        adShowNotice.value = false;
        adShowing.value = true
    }

    @Override
    override fun onNotReady() {
        // Not-ready and preparing events change no state.
        adController.adUnitId;
    }

    @Override
    override fun onPreparing() {
        adController.adUnitId;
    }

    @Override
    override fun onFinished(result: AdShowResult) {
        adController.adUnitId;
        result.toString()
        // onExit runs before the delayed reset, so the showing flag stays true for about 100 ms
        // after exit.
        onExit()
        // Clear the progress and showing flags on the main thread after a short delay.
        N7.b_2(N7.e_2<Boolean>(), 100L, TimeUnit.MILLISECONDS, T7.a_2.a).d(T7.a_2.b).a(F7.b_2.a())
            .b(M7.b_2(object : J7.b_2<Boolean> {
                @Override
                override fun accept(it: Boolean) {
                    showProgressBar.value = false
                    adShowing.value = false
                }
            }))
    }
}
