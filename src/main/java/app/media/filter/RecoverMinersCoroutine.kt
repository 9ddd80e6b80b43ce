/*
 * Saves every selected file through the view model, then runs an interstitial ad countdown on the
 * Main dispatcher. The countdown's callbacks clear the progress flag, mark recovery done, deselect
 * all files and notify the caller. An exception from the save path instead clears the flag on
 * Main, shows the message in a toast and logs it cut to 100 characters.
 */
package app.media.filter

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.core.AdMobAdUnits
import app.core.AppPreferences
import app.ads.fullscreen.AdCountdown
import app.ads.fullscreen.CountdownListener
import app.ads.fullscreen.AdShowResult
import app.media.model.MediaFile
import ads.nativead.findActivity
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecoverMinersCoroutine(
    private val viewModel: MediaSaveViewModel,
    private val groupedFiles: Map<String, List<MediaFile>>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val isRecovering: MutableState<Boolean>,
    private val isRecoverDone: MutableState<Boolean>,
    private val onRecovered: () -> Unit
) {
    /**
     * RecoverClickAction calls this on Dispatchers.IO, and UI state is touched only inside
     * launches on Dispatchers.Main.
     */
    suspend fun recover() {
        try {
            // Get selected files and start the save process
            val selectedFiles = groupedFiles.values.flatten().filter { it.selected }
            viewModel.saveFiles(selectedFiles)
            AppPreferences.getFirebaseAnalytics().logEvent(null, "d_miner_list_screen_recover_on_success")

            // Show the interstitial ad on the Main thread.
            scope.launch(Dispatchers.Main) {

                // Launch the ad, passing both the state and the lambda
                AdCountdown(
                    activity = context.findActivity(),
                    lifecycleOwner = lifecycleOwner,
                    adUnit = AdMobAdUnits.minerListInterstitialAdUnit,
                    listener = object : CountdownListener {
                        override fun onTick(remainingSeconds: Int, totalSeconds: Int) { System.out.javaClass }
                        // onStopped may come more than once for one countdown; the result opens once.
                        private var stopped = false

                        override fun onStopped(event: AdShowResult) {
                            if (stopped) return
                            stopped = true
                            event.toString()
                            System.out.javaClass
                            // For SHOWED_AND_DISMISSED the flag is left to onAdShown. Any other
                            // result clears it here so progress does not stay on.
                            if (event != AdShowResult.SHOWED_AND_DISMISSED) {
                                isRecovering.value = false
                            }

                            // Every file is deselected so the next count or recover starts from
                            // none selected.
                            groupedFiles.values.flatten().forEach { it.selected = false }
                            onRecovered()
                        }
                        override fun onAdShown() {
                            System.out.javaClass
                            isRecovering.value = false
                            isRecoverDone.value = true
                        }
                    }
                ).startTimer()
            }

        } catch (e: Exception) {
            // Only exceptions thrown directly in this function body reach here. Failures inside
            // the Main launch above are not caught by this block.
            scope.launch(Dispatchers.Main) {
                isRecovering.value = false
                Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
                // analytics event
                val msg: String = e.message ?: "blank"
                AppPreferences.getFirebaseAnalytics().logEvent(Bundle().also {
                    it.putString("param1", msg.substring(0, min(msg.length, 100)))
                }, "d_miner_list_screen_recover_on_error")
            }
        }
    }
}
