/*
 * Starts an export of bin files from the UI: it logs the event, raises the progress flag, may
 * preload the interstitial, and hands the copy to a background coroutine, returning before any
 * file is touched.
 */
package app.bin.list

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.core.AdMobAdUnits
import app.core.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.config.RemoteConfig
import filetype.FileType

class ExportBinFilesAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val selectedCount: MutableState<Int>,
    private val exporting: MutableState<Boolean>,
    private val fileType: FileType,
    private val viewModel: BinListViewModel,
    private val binFiles: List<RecycledFile>,
    private val lifecycleOwner: LifecycleOwner,
    private val adShowing: MutableState<Boolean>,
    private val onExported: (FileType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The logged count is the screen's selected count, which may differ from binFiles.size;
        // the coroutine exports only files flagged selected.
        val bundle = Bundle().apply { putInt("param1", selectedCount.value) }
        AppPreferences.getFirebaseAnalytics().logEvent(bundle, "d_bin_list_screen_export")

        // Raised before the launch so the UI shows progress for the whole copy; the ad listener or
        // the error path clears it.
        exporting.value = true
        if (RemoteConfig.getInstance().getBoolean("show_interstitial_ad")) {
            AdMobAdUnits.binListInterstitialAdUnit.load(context)
        }

        scope.launch(Dispatchers.IO) {
            ExportBinFilesCoroutine(
                context = context,
                fileType = fileType,
                viewModel = viewModel,
                binFiles = binFiles,
                scope = scope,
                lifecycleOwner = lifecycleOwner,
                exporting = exporting,
                adShowing = adShowing,
                onExported = onExported,
            ).export()
        }
    }
}
