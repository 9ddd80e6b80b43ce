/*
 * Renders a top bar and a lazy list of per-category counts of binned files taken from
 * BinHomeViewModel. Tapping a category opens it at once, or, when it holds files and remote config
 * allows, shows a waiting dialog, loads an interstitial and starts a countdown. The countdown's
 * callback clears the dialog and then calls onMenuSelected with that category.
 */
package ui.bin.home

import ads.nativead.MessageDialog
import ads.nativead.TopBars
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.ads.fullscreen.AdCountdown
import app.core.AdMobAdUnits
import app.model.FileType
import app.config.RemoteConfig
import ads.nativead.findActivity

@Composable
fun BinHomeScreen(
    onMenuSelected: (FileType) -> Unit = {},
    onSettingsClick: () -> Unit = {}
) {
    // Saveable so the waiting dialog survives configuration changes; AdDismissCallback gets this
    // as its loading flag and clears it.
    val showAdDialog = rememberSaveable { mutableStateOf(false) }
    // Handed to the callback as its shown flag, set true when the ad appears.
    val showAd = rememberSaveable { mutableStateOf(false) }

    // Ad countdown dialog
    if (showAdDialog.value) {
        MessageDialog(
            message = R.string.txt_please_wait_ad_is_loading,
            onDismiss = {
                showAdDialog.value = false
            }
        )
    }

    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // viewModel() returns the same instance across recompositions, so the store subscription
    // starts once.
    val model: BinHomeViewModel = viewModel()
    // Recomposes on each new UiState; the counts below are list sizes.
    val uiState by model.binFiles.collectAsState()

    Scaffold(
        topBar = {
            TopBars.homeTopBar(onSettingsClick)
        },
        contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top)
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.padding(paddingValues)) {
            item(content = BinHomeConstants.spacerItem)

            item {
                FileTypeSection(
                    uiState.imageFiles.size,
                    uiState.videoFiles.size,
                    uiState.audioFiles.size,
                    uiState.docFiles.size,
                    onClick = { menuType, size ->
                        if (size > 0 && RemoteConfig.get()
                                .isEnabled("show_interstitial_ad") && RemoteConfig.get()
                                .isEnabled("show_home_interstitial_ad")
                        ) {
                            // Example: tapping images with 3 files and both flags on shows the
                            // dialog here; with 0 files, or either flag off, onMenuSelected runs
                            // immediately.
                            showAdDialog.value = true
                            val adUnit = AdMobAdUnits.binHomeInterstitialAdUnit
                            adUnit.load(context)
                            val activity = context.findActivity()
                            val countdown = AdCountdown(
                                activity,
                                lifecycle,
                                adUnit,
                                AdDismissCallback(showAdDialog, showAd, onMenuSelected, menuType)
                            )
                            // Navigation now waits for the callback's onStopped, which calls
                            // onMenuSelected with the tapped type.
                            countdown.startTimer()
                        } else {
                            onMenuSelected(menuType)
                        }
                    }
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
