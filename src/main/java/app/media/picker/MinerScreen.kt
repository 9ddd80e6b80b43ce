/*
 * Builds the miner home screen in two layers: a stateless scaffold that lays out the scan circle
 * and the media-type selector, and a container that drives it. The container reads scan state and
 * per-type file lists from MinerHomeViewModel and passes the counts down. User actions come back
 * up as lambdas. Menu taps may first wait on an interstitial countdown before opening the chosen
 * list. The screen's keep-screen-on flag is shared state: starting a scan sets it, and stopping or
 * leaving the EXECUTING state clears it.
 */
package app.media.picker

import ads.nativead.MessageDialog
import app.ads.fullscreen.AdShowResult
import ads.nativead.TopBars
import android.os.Build
import app.ads.fullscreen.AdCountdown
import app.ads.fullscreen.CountdownListener
import app.core.AdMobAdUnits
import app.config.RemoteConfig
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ads.nativead.CleanupTask
import ads.nativead.findActivity
import androidx.compose.runtime.DisposableEffect
import app.R
import app.model.FileType
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Miner Scaffold (Pure UI)
 * Stateless layout of the miner home screen.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MinerScaffold(
    scanState: MinerState,
    imageCount: Int,
    videoCount: Int,
    audioCount: Int,
    documentCount: Int,
    storagePermissionState: PermissionState,
    onMenuSelected: (FileType, Int) -> Unit = { _, _ -> },
    onSettingsClick: () -> Unit = {},
    onExitClick: () -> Unit = {},
    onStopScan: () -> Unit = {},
    onStartScan: () -> Unit = {},
) {
    // Window insets are limited to the top side, so the padding passed to the content covers the
    // status bar and top bar but not the bottom system bar.
    Scaffold(
        topBar = { TopBars.settingsExitBar(onSettingsClick = onSettingsClick, onExitClick = onExitClick) },
        contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top),
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Everything sits in one item, so the column scrolls the whole stack as a single unit.
            item {
                Spacer(modifier = Modifier.height(20.dp))
                MinerHomeCircle(scanState, imageCount, videoCount, audioCount, documentCount, storagePermissionState, onStopScan, onStartScan)
                Spacer(modifier = Modifier.height(20.dp))
                // The same four counts go to both the circle and the selector, so they always show
                // matching numbers.
                MediaTypeSelector(imageCount, videoCount, audioCount, documentCount, onMenuSelected)
            }
        }
    }
}

/**
 * MinerContainer
 * Holds the state and side effects for [MinerScaffold].
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MinerContainer(
    onMenuSelected: (FileType) -> Unit = {},
    onSettingsClick: () -> Unit = {},
    onExitClick: () -> Unit = {},
) {
    // rememberSaveable keeps the wait dialog's visibility across configuration changes such as
    // rotation.
    var showAdWaitDialog by rememberSaveable { mutableStateOf(false) }
    var adShown by rememberSaveable { mutableStateOf(false) }

    if (showAdWaitDialog) {
        MessageDialog(
            message = R.string.txt_please_wait_ad_is_loading,
            onDismiss = { showAdWaitDialog = false },
        )
    }

    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val viewModel: MinerHomeViewModel = viewModel()
    // Each new emission from the ViewModel recomposes this container, and the counts below are the
    // sizes of that state's file lists.
    val uiState by viewModel.uiState.collectAsState()

    // The storage permission depends on the API level
    val storageState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // From API 30 (R) upward the all-files access permission is used; older levels fall back
        // to write access.
        rememberPermissionState("android.permission.MANAGE_EXTERNAL_STORAGE")
    } else {
        rememberPermissionState("android.permission.WRITE_EXTERNAL_STORAGE")
    }

    // Release the keep-screen-on flag once the scan is no longer executing
    val view = LocalView.current
    // This check runs on every recomposition, so once the state becomes anything other than
    // EXECUTING, the flag set by onStartScan is cleared.
    if (uiState.scanState != MinerState.EXECUTING) {
        view.keepScreenOn = false
    }
    // Leaving the screen stops a running scan and releases the keep-screen-on flag.
    DisposableEffect(view, viewModel) { CleanupTask(1, view, viewModel) }

    MinerScaffold(
        scanState = uiState.scanState,
        imageCount = uiState.imageFiles.size,
        videoCount = uiState.videoFiles.size,
        audioCount = uiState.audioFiles.size,
        documentCount = uiState.documentFiles.size,
        storagePermissionState = storageState,
        onMenuSelected = { type, itemCount ->
            if (itemCount > 0 && RemoteConfig.getInstance().getBoolean("show_interstitial_ad") && RemoteConfig.getInstance().getBoolean("show_home_interstitial_ad")) {
                // Reached only when the selected type has at least one file and both remote flags
                // are true. The wait dialog stays up until the ad appears or the countdown stops.
                showAdWaitDialog = true
                val adUnit = AdMobAdUnits.minerHomeInterstitialAdUnit
                // Loading starts before the countdown object is built and its timer started.
                adUnit.load(context)
                AdCountdown(
                    context.findActivity(),
                    lifecycle,
                    adUnit,
                    object : CountdownListener {
                        override fun onTick(millis: Int, seconds: Int) {}
                        // onStopped may come more than once for one countdown; the list opens once.
                        private var stopped = false

                        // The stopped flag belongs to this listener object, and each qualifying
                        // tap builds a new one, so the guard applies per countdown.
                        override fun onStopped(stopEvent: AdShowResult) {
                            if (stopped) return
                            stopped = true
                            Ulog.d("Miner home page ads show result: $stopEvent")
                            // For any result other than SHOWED_AND_DISMISSED the dialog is cleared
                            // here. When the ad was shown, onAdShown has the job of clearing it.
                            if (stopEvent != AdShowResult.SHOWED_AND_DISMISSED) showAdWaitDialog = false
                            // The list opens whatever the ad outcome was, so a failed or skipped
                            // ad still lets the user through.
                            onMenuSelected(type)
                        }

                        override fun onAdShown() {
                            Ulog.d("Miner home page ads show")
                            // The dialog is hidden as soon as the ad appears, so it does not sit
                            // behind the ad.
                            showAdWaitDialog = false
                            adShown = true
                        }
                    },
                ).startTimer()
            } else {
                // With no files or either flag off, the list opens at once and no ad is loaded.
                onMenuSelected(type)
            }
        },
        onSettingsClick = onSettingsClick,
        onExitClick = onExitClick,
        onStopScan = {
            view.keepScreenOn = false
            viewModel.stopScanning()
        },
        onStartScan = {
            view.keepScreenOn = true
            viewModel.scanIfNecessary()
        },
    )
}

/** The debug log the miner home writes its ad outcomes to. */
internal object Ulog {
    fun d(message: String) {
        // All messages go out at debug level under the fixed tag "MinerHome".
        android.util.Log.d("MinerHome", message)
    }
}
