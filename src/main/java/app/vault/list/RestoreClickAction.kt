/*
 * Handles a tap on restore by logging how many items are selected, marking the screen as
 * restoring, and preloading an interstitial ad when a remote flag allows it. On an IO coroutine it
 * exports the checked items into a "vault" folder under the directory for the menu's file type.
 * Back on the main thread it runs an ad countdown whose listener clears the restoring flag, may
 * open the success dialog, and reports the file type through onRestored. Any exception clears the
 * flag, shows its message in a toast and logs it.
 */
package app.vault.list

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import app.ads.fullscreen.AdCountdown
import app.ads.fullscreen.AdShowResult
import app.ads.fullscreen.CountdownListener
import app.core.AdMobAdUnits
import app.core.AppPreferences.firebaseAnalytics
import app.model.FileType
import app.storage.FileDirectories
import ads.nativead.findActivity
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import androidx.compose.runtime.MutableState
import app.config.RemoteConfig

/**
 * Implementing () -> Unit lets an instance be passed directly wherever a click callback is
 * expected.
 */
internal class RestoreClickAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val selectedCount: Int,
    private val isRestoring: MutableState<Boolean>,
    private val menuType: FileType,
    private val viewModel: VaultListViewModel,
    private val items: List<VaultFileModel>,
    private val lifecycleOwner: LifecycleOwner,
    private val showSuccessDialog: MutableState<Boolean>,
    private val onRestored: (FileType) -> Unit
    ) : () -> Unit {
    override fun invoke() {
        Bundle().apply {
            putInt("param1", selectedCount)
            firebaseAnalytics.logEvent(this, "d_vault_list_screen_restore")
        }

        isRestoring.value = true

        if (RemoteConfig.get().getBoolean("show_interstitial_ad")) {
            // The ad is loaded before the export starts, so it has the whole export time to become
            // ready.
            AdMobAdUnits.vaultListInterstitialAdUnit.load(context)
        }

        scope.launch(Dispatchers.IO){
            try {
                val directory = File(FileDirectories.getDirectory(context, menuType), "vault")
                if (!directory.exists()) directory.mkdirs()
                val selectedFiles = mutableListOf<VaultFileModel>()
                // Only items flagged checked are exported; unchecked ones are left in place.
                items.forEach { item -> if (item.checked) selectedFiles.add(item) }
                viewModel.exportFiles(context, directory, selectedFiles)

                // This block runs on IO, so it moves to Main before touching Compose state and the
                // ad countdown.
                scope.launch(Dispatchers.Main) {
                    AdCountdown(
                        findActivity(context),
                        lifecycleOwner,
                        AdMobAdUnits.vaultListInterstitialAdUnit,
                        object : CountdownListener {
                            override fun onAdShown() {
                                isRestoring.value = false
                                showSuccessDialog.value = true
                            }

                            // Countdown progress is not shown on this screen.
                            override fun onTick(current: Int, total: Int) {
                            }

                            override fun onStopped(event: AdShowResult) {
                                // Every result except SHOWED_AND_DISMISSED clears the flag here;
                                // for that result only onAdShown clears it.
                                if (event != AdShowResult.SHOWED_AND_DISMISSED) isRestoring.value = false

                                // This runs on every stop result, whether or not the ad appeared.
                                onRestored(menuType)
                            }
                        }
                    ).run {
                        startTimer()
                    }
                }
            }
            catch (e: Exception) {
                scope.launch(Dispatchers.Main) {
                    isRestoring.value = false
                    Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
                    Bundle().apply {
                        // A null message is logged as "blank".
                        val errorMessage = e.message ?: "blank"
                        // The logged text is capped at 100 characters, so a 250-character message
                        // keeps only its first 100.
                        putString("param1", errorMessage.substring(0, errorMessage.length.coerceAtMost(100)))
                        firebaseAnalytics.logEvent(this, "d_vault_list_screen_restore_on_error")
                    }
                }
            }
        }
    }

    /** The activity the ad shows over. */
    private fun findActivity(context: Context) = context.findActivity()
}
