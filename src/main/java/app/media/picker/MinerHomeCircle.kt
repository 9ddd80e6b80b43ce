/*
 * Shows the media scan home circle, with two modes chosen by whether the media permission is
 * granted. When it is granted, the scan starts once on its own, and two segmented rings and a
 * total sit in the centre, with a start or stop button that follows minerState. When it is not
 * granted, a spinner and an allow-access button show instead; the button only opens
 * PermissionDialog through a shared saveable flag. The dialog's confirm callback sets
 * AppLifecycleTracker.coldStart and then launches the system permission request.
 */
package app.media.picker

import app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.AppLifecycleTracker
import app.core.AppPreferences
import app.theme.ThemeTokens
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

/**
 * Has no state of its own for the scan: counts and minerState come from the caller, and starting
 * or stopping only goes through the onScan and onStop callbacks.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MinerHomeCircle(
    minerState: MinerState,
    imageCount: Int = 0,
    videoCount: Int = 0,
    audioCount: Int = 0,
    documentCount: Int = 0,
    permissionsState: PermissionState,
    onStop: () -> Unit,
    onScan: () -> Unit,
){
    // The sum of all four categories is shown as the big number; for example, 3 images, 2 videos,
    // 0 audio and 5 documents give 10.
    val total = imageCount + videoCount + audioCount + documentCount
    val rImageCount = imageCount
    val rVideoCount = videoCount
    val rAudioCount = audioCount
    val rDocumentCount = documentCount

    // Saved across recreation so an open permission dialog stays open after rotation; the button
    // at 160 sets it and PermissionDialog at 173 reads it.
    val isPermissionDialogOpen = rememberSaveable { mutableStateOf(false) }

    // Only the EXECUTING state animates the rings; every other state leaves them still.
    val isScanning = minerState == MinerState.EXECUTING

    Column {
        Box(
            modifier = Modifier.fillMaxSize().background(color = Color.Transparent, shape = RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // The permission status is observable state, so granting permission recomposes this
            // Box into the granted branch without any extra call.
            if (permissionsState.status.isGranted) {
                // Kept with rememberSaveable so a configuration change does not start a second
                // automatic scan.
                var autoStartConsumed by rememberSaveable { mutableStateOf(false) }

                // Auto-start the scan once while permission is granted
                if (!autoStartConsumed) {
                    // The constant key runs the block once while it is in composition. Setting the
                    // flag first removes the effect on the next recomposition, but logging and
                    // onScan() run before any suspension, so they are not cut off.
                    LaunchedEffect(true) {
                        autoStartConsumed = true
                        AppPreferences.getFirebaseAnalytics().logEvent(null, "d_miner_home_screen_scan_auto_start")
                        onScan()
                    }
                }

                // outer ring
                ProgressIndicators.SegmentedRing(
                    animate = isScanning,
                    outer = true,
                    imageCount = rImageCount,
                    videoCount = rVideoCount,
                    audioCount = rAudioCount,
                    documentCount = rDocumentCount
                )
                // inner ring
                ProgressIndicators.SegmentedRing(
                    animate = isScanning,
                    outer = false,
                    imageCount = rImageCount,
                    videoCount = rVideoCount,
                    audioCount = rAudioCount,
                    documentCount = rDocumentCount
                )

                // The Box centres all its children on top of each other, so this column draws over
                // the middle of both rings.
                Column(
                    modifier = Modifier.background(color = Color.Transparent, shape = RectangleShape),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(10.dp))
                    // label
                    Text(
                        text = stringResource(R.string.miner_home_total_label),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = ThemeTokens.fontFamily
                    )
                    // total count
                    Text(
                        text = total.toString(),
                        fontSize = 48.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = ThemeTokens.fontFamily
                    )
                    // start/stop button
                    if (minerState == MinerState.EXECUTING) {
                        // Shown only while executing; tapping it logs the manual stop and leaves
                        // the state change to onStop.
                        Button(
                            onClick = {
                                AppPreferences.getFirebaseAnalytics().logEvent(null, "d_miner_home_screen_scan_manual_stop")
                                onStop()
                            },
                            shape = CircleShape,
                            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.errorContainer)
                        ) {
                            stopScanLabel()
                        }
                    } else {
                        // Shown in every state other than EXECUTING, and it calls the same onScan
                        // used by the automatic start, so a finished or stopped scan can be run
                        // again.
                        Button(
                            onClick = {
                                AppPreferences.getFirebaseAnalytics().logEvent(null, "d_miner_home_screen_scan_manual_start")
                                onScan()
                            },
                            shape = CircleShape,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
                            )
                        ) {
                            startScanLabel()
                        }
                    }
                }
            } else {
                permissionsState.status.shouldShowRationale
                Spacer(modifier = Modifier.height(8.dp))
                // Without permission the spinner stands in for the rings, and no counts or total
                // are drawn.
                ProgressIndicators.SpinnerIndicator()
                Column(
                    modifier = Modifier.background(color = Color.Transparent, shape = RectangleShape),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        text = stringResource(R.string.miner_home_permission_title),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = ThemeTokens.fontFamily
                    )
                    Spacer(modifier = Modifier.height(30.dp))

                    // Does not request the permission itself; it only opens the dialog, and the
                    // request happens in the dialog's callback.
                    OutlinedButton(
                        onClick = {
                            isPermissionDialogOpen.value = true
                        },
                        shape = CircleShape
                    ) {
                        allowAccessLabel()
                    }
                }
            }
        }
    }

    // Placed outside the Column so it is composed in both branches. The callback sets coldStart
    // before launching the permission request.
    PermissionDialog(isPermissionDialogOpen, {
        AppLifecycleTracker.coldStart = true
        permissionsState.launchPermissionRequest()
    })
}
