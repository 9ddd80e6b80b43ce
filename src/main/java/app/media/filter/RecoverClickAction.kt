/*
 * Handles a tap on recover. It logs the selected count, sets the progress flag and loads the
 * interstitial ad unit when remote config enables it. It then runs RecoverMinersCoroutine on the
 * IO dispatcher, which saves the files and later clears the flags. The secondary constructor wraps
 * a bare Lifecycle in an anonymous LifecycleOwner, so a caller holding only a Lifecycle can build
 * it.
 */
package app.media.filter

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import app.config.RemoteConfig
import app.core.AdMobAdUnits
import app.core.AppPreferences
import app.media.model.MediaFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecoverClickAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val fileCount: MutableState<Int>,
    private val isRecovering: MutableState<Boolean>,
    private val viewModel: MediaSaveViewModel,
    private val groupedFiles: Map<String, List<MediaFile>>,
    private val lifecycleOwner: LifecycleOwner,
    private val isRecoverDone: MutableState<Boolean>,
    private val onRecovered: () -> Unit
) : () -> Unit {

    /** The form the scan list builds it with: its own argument names, and the screen's Lifecycle. */
    constructor(
        context: Context,
        coroutineScope: CoroutineScope,
        countSelected: MutableState<Int>,
        isRecovering: MutableState<Boolean>,
        mediaSaveViewModel: MediaSaveViewModel,
        mediaMap: Map<String, List<MediaFile>>,
        lifecycle: Lifecycle,
        isRecoverDone: MutableState<Boolean>,
        onRecoverResult: () -> Unit,
    ) : this(
        context, coroutineScope, countSelected, isRecovering, mediaSaveViewModel, mediaMap,
        object : LifecycleOwner { override val lifecycle = lifecycle }, isRecoverDone, onRecoverResult
    )

    /**
     * fileCount is only read here, for the analytics parameter, so the value logged is whatever
     * count was last computed before the tap.
     */
    override fun invoke() {
        AppPreferences.getFirebaseAnalytics().logEvent(
            Bundle().also { it.putInt("param1", fileCount.value) },
            "d_miner_list_screen_recover"
        )
        // The flag is set before the ad check and the launch so the UI shows progress at once.
        // RecoverMinersCoroutine clears it through its ad callbacks or its error path.
        isRecovering.value = true

        // Show the interstitial ad when enabled by remote config.
        if (RemoteConfig.getInstance().getBoolean("show_interstitial_ad")) {
            // This is the same unit AdCountdown uses after saving, so loading it here lets it load
            // while the save runs.
            val adUnit = AdMobAdUnits.minerListInterstitialAdUnit
            adUnit.load(context)
        }

        // Launch the recovery job on the IO thread.
        scope.launch(Dispatchers.IO) {
            // The same scope is passed on so the coroutine can switch back to Dispatchers.Main for
            // its UI updates.
            RecoverMinersCoroutine(viewModel, groupedFiles, scope, context, lifecycleOwner, isRecovering, isRecoverDone, onRecovered).recover()
        }
    }
}
