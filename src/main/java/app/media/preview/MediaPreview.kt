/*
 * Displays one media file once its metadata has loaded. It chooses an image viewer, a player for
 * video and audio, or a generic file row based on the main MIME type. mediaViewer gets a
 * PlayerViewModel built for the given path and observes its state. It draws nothing until fileInfo
 * is non-null. A saveable flag, shared by the top bar's info action and the details dialog,
 * decides whether the dialog shows the path and size that showFileInfo lays out.
 */
package app.media.preview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ads.ScrollConstraintUtils
import app.media.preview.TextComposables
import app.core.AppPreferences
import ads.nativead.TopBars
import app.R

@Composable
fun mediaViewer(
    filePath: String,
    mimeMainType: String,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // viewModel() reuses any instance already stored in the current owner, so the factory and its
    // filePath are only used when no instance exists yet.
    val playerViewModel: PlayerViewModel = viewModel(
        factory = PlayerViewModelFactory(context = context, filePath = filePath)
    )

    // collectAsState recomposes this function on every emission, so fileInfo always reflects the
    // latest state value.
    val uiState by playerViewModel.state.collectAsState()
    val fileInfo = uiState.fileInfo

    // While fileInfo is null, no content is drawn and no back handler is installed, so the system
    // back press goes to whatever handler sits below.
    if (fileInfo != null) {
        BackHandler {
            onBack()
        }

        // rememberSaveable keeps the dialog open across configuration changes and saved-state
        // restoration.
        val detailsOpen = rememberSaveable {
            mutableStateOf(false)
        }

        // Keyed on the flag, so recompositions pass the same lambda instance to the dialog.
        val hideDetails: () -> Unit = remember(detailsOpen) {
            {
                detailsOpen.value = false
            }
        }

        if (detailsOpen.value) {
            // Dismissing by tapping outside closes the dialog without logging, while the confirm
            // button logs an analytics event before closing.
            AlertDialog(
                onDismissRequest = hideDetails,
                confirmButton = {
                    TextButton(
                        onClick = {
                            AppPreferences.firebaseAnalytics.logEvent(null, "d_player_screen_detail_ok")
                            detailsOpen.value = false
                        }
                    ) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                },
                title = {
                    TextComposables.labelContent()
                },
                text = {
                    showFileInfo(path = fileInfo.path, size = fileInfo.size)
                }
            )
        }

        val showDetails = remember(detailsOpen) {
            {
                // Logs the tap first, then sets the flag; the next recomposition shows the dialog.
                AppPreferences.firebaseAnalytics.logEvent(null, "d_player_screen_detail")
                detailsOpen.value = true
            }
        }

        // Cases are compared against lowercase literals, so "image" selects the image viewer, but
        // "IMAGE" falls through to the else branch.
        when (mimeMainType) {
            "IMAGE".lowercase() -> {
                ImageViewerScreen(
                    fileInfo,
                    topBar = {
                        TopBars.titleInfoBar(title = fileInfo.name, onBack = onBack, onInfo = showDetails)
                    }
                )
            }

            "VIDEO".lowercase(), "AUDIO".lowercase() -> {
                // Audio shares the video player, which receives only the path rather than the
                // whole fileInfo.
                VideoPlayerScreen(
                    filePath = fileInfo.path,
                    header = {
                        TopBars.titleInfoBar(title = fileInfo.name, onBack = onBack, onInfo = showDetails)
                    }
                )
            }

            else -> {
                // Any other type, including an empty string, gets the generic row with the same
                // top bar.
                MediaFileRow(
                    info = fileInfo,
                    topBar = {
                        TopBars.titleInfoBar(title = fileInfo.name, onBack = onBack, onInfo = showDetails)
                    }
                )
            }
        }
    }
}


@Composable
fun showFileInfo(path: String, size: Long) {
    // In each row, weights 3 and 7 split the width left after the 10dp spacer; on a 310dp row the
    // label gets 90dp and the value 210dp.
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.infoamtion_path),
                modifier = Modifier.weight(3f),
                color = Color.Gray,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = path,
                modifier = Modifier.weight(7f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // Separates the path row from the size row.
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.infoamtion_size),
                modifier = Modifier.weight(3f),
                color = Color.Gray,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The raw Long size is turned into display text by formatFileSize.
            Text(
                text = ScrollConstraintUtils.formatFileSize(size),
                modifier = Modifier.weight(7f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
