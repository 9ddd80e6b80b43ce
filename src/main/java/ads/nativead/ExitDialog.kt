/*
 * Chooses and draws one of three exit prompts from a remote config style, all driven by one shared
 * MutableState<Boolean> that callers set to true to show a prompt and that the prompts set back to
 * false. ExitStyleScreen reads the style and hands the state to ExitCard, ExitDialog or
 * ExitBottomSheet. Each prompt shows a native ad only when the installer check returns false and
 * the remote show_native_ad flag is on. Button handlers are the small action classes in this
 * package, which log analytics events, clear the state and, for confirm actions, finish the
 * hosting activity via findActivity.
 */
package ads.nativead

import ads.cooling.InstallerChecker
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.R
import app.ads.AppExitStyle
import app.config.RemoteConfig
import app.core.AppPreferences

@Composable
fun ExitDialog(shouldShowDialog: MutableState<Boolean>) {
    val context = LocalContext.current

    // Nothing is drawn while the state is false. The show event below is logged in the composable
    // body, so it fires on each recomposition of this branch, not only once per opening.
    if (shouldShowDialog.value) {
        AppPreferences.getFirebaseAnalytics().logEvent(
            null,
            "d_app_exit_dialog_show_v2"
        )

        // A back press or an outside tap logs its own dismiss event and clears the state, while
        // the two buttons go through the action classes.
        AlertDialog(
            onDismissRequest = {
                AppPreferences.getFirebaseAnalytics().logEvent(
                    null,
                    "d_app_exit_dialog_dismiss_v2"
                )

                shouldShowDialog.value = false
            },
            confirmButton = {
                TextButton(
                    ConfirmExitAction(shouldShowDialog, context)
                ) {
                    exitDialogConfirmLabel()
                }
            },
            dismissButton = {
                TextButton(
                    remember(shouldShowDialog) { CancelExitAction(shouldShowDialog) }
                ) {
                    exitDialogCancelLabel()
                }
            },
            title = {
                if (!InstallerChecker.isInstallerAllowed(context, "ADMOB_NATIVE_APP_EXIT")
                    && RemoteConfig.get().getBoolean("show_native_ad")
                ) {
                    // The ad heading is used only in the same case where the text slot shows the
                    // ad, because the condition is checked separately in both slots.
                    Text(text = stringResource(R.string.admob_native_title))
                } else Text(text = stringResource(R.string.exit_dialog_title))
            },
            text = {
                if (!InstallerChecker.isInstallerAllowed(context, "ADMOB_NATIVE_APP_EXIT")
                    && RemoteConfig.get().getBoolean("show_native_ad")
                ) {
                    // The same placement name, layout and id are repeated in ExitCard and
                    // ExitBottomSheet, so a change has to be made in all three places.
                    AdmobNativeAdForAppExit(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.Transparent, RectangleShape),
                        layoutId = R.layout.admob_native_template_view_small,
                        placementName = "ADMOB_NATIVE_APP_EXIT",
                        placementId = "ca-app-pub-0000000000000000/0000000000",
                    )
                } else Text(text = stringResource(R.string.admob_native_title))
            }
        )
    }
}

@Composable
fun ExitStyleScreen(shouldShowAppExitDialog: MutableState<Boolean>) {
    // valueOf matches enum names exactly and throws for anything else, so "CARD" selects ExitCard
    // while a value like "card" or any other unmatched value falls back to DIALOG.
    val exitStyle = try {
        AppExitStyle.valueOf(RemoteConfig.get().getString("app_exit_style"))
    } catch (e: Exception) {
        AppExitStyle.DIALOG
    }

    // The chosen prompt receives the caller's state unchanged, so whichever style is active,
    // setting that state to true shows it.
    when (exitStyle) {
        AppExitStyle.CARD -> {
            ExitCard(shouldShowAppExitDialog)
        }

        AppExitStyle.DIALOG -> {
            ExitDialog(shouldShowAppExitDialog)
        }

        AppExitStyle.BOTTOM_SHEET -> {
            ExitBottomSheet(shouldShowAppExitDialog)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExitBottomSheet(shouldShowDialog: MutableState<Boolean>) {
    val context = LocalContext.current

    // Both flags are remembered as true and nothing here changes them, so the sheet opens fully
    // expanded and, by the branch below, with zero window insets.
    val skipPartiallyExpanded = remember { mutableStateOf(true) }
    val edgeToEdgeEnabled = remember { mutableStateOf(true) }
    // The sheet state is created before the visibility check, so the same state object is kept
    // while the sheet is hidden and shown again.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = skipPartiallyExpanded.value
    )

    if (shouldShowDialog.value) {
        val windowInsets = if (edgeToEdgeEnabled.value)
            WindowInsets(0) else BottomSheetDefaults.windowInsets

        // Unlike the other two prompts, this sheet logs no show or dismiss event. Dismissal only
        // clears the state.
        ModalBottomSheet(
            onDismissRequest = {
                shouldShowDialog.value = false
            },
            sheetState = bottomSheetState,
            contentWindowInsets = { windowInsets }
        ) {
            if (!InstallerChecker.isInstallerAllowed(context, "ADMOB_NATIVE_APP_EXIT")
                && RemoteConfig.get().getBoolean("show_native_ad")
            ) {
                AdmobNativeAdForAppExit(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    layoutId = R.layout.admob_native_template_view_small,
                    placementName = "ADMOB_NATIVE_APP_EXIT",
                    placementId = "ca-app-pub-0000000000000000/0000000000",
                )
            }
            // ExitAction hides the sheet and finishes the activity without logging a confirm
            // event.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        end = 20.dp, top = 30.dp,
                        bottom = 72.dp
                    ),
                onClick = ExitAction(shouldShowDialog, context),
                shape = ButtonDefaults.shape
            )
            {
                exitSheetConfirmLabel()
            }
        }
    }
}

@Composable
fun ExitCard(shouldShowDialog: MutableState<Boolean>) {
    val context = LocalContext.current

    if (shouldShowDialog.value) {
        // This is the same show event that ExitDialog logs, so the event alone does not tell the
        // card apart from the dialog.
        AppPreferences.getFirebaseAnalytics().logEvent(
            null,
            "d_app_exit_dialog_show_v2"
        )

        // DismissDialogAction only logs and leaves the state true, so a back press or an outside
        // tap keeps the card on screen. Only the two buttons close it.
        Dialog(
            onDismissRequest = DismissDialogAction,
            properties = DialogProperties(usePlatformDefaultWidth = true)
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (!InstallerChecker.isInstallerAllowed(context, "ADMOB_NATIVE_APP_EXIT")
                    && RemoteConfig.get().getBoolean("show_native_ad")
                ) {
                    AdmobNativeAdForAppExit(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.Transparent, RectangleShape),
                        layoutId = R.layout.admob_native_template_view_small,
                        placementName = "ADMOB_NATIVE_APP_EXIT",
                        placementId = "ca-app-pub-0000000000000000/0000000000",
                    )

                    // The spacer sits inside the ad branch, so no gap is added above the buttons
                    // when the ad is hidden.
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // The outlined confirm button logs, clears the state and finishes the activity.
                // Its handler is rebuilt on each recomposition, while the cancel handler below is
                // remembered per state object.
                OutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = ConfirmExitTrackedAction(
                        shouldShowDialog,
                        context
                    ),
                    shape = ButtonDefaults.shape,
                )
                {
                    exitCardConfirmLabel()
                }

                Spacer(modifier = Modifier.height(8.dp))

                Button(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = remember(shouldShowDialog) { CancelExitSheetAction(shouldShowDialog) },
                    shape = ButtonDefaults.shape,
                )
                {
                    exitCardCancelLabel()
                }
            }
        }
    }
}

/**
 * Unwraps ContextWrapper layers through baseContext until an Activity is found. For example, a
 * ContextThemeWrapper around an activity returns that activity after one step.
 */
fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    // Reached when unwrapping ends on a context that is not a wrapper without meeting an Activity.
    // The exit actions do not catch this, so the button click throws instead of finishing.
    throw IllegalStateException("Permissions should be called in the context of an Activity")
}
