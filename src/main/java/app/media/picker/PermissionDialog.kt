package app.media.picker

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.core.AppPreferences

@Composable
fun PermissionDialog(shouldShowPermissionDialog: MutableState<Boolean>, confirm: () -> Unit) {
    if (shouldShowPermissionDialog.value) {
        // A log statement that fires whenever the dialog is shown.
        LaunchedEffect(Unit) { AppPreferences.getFirebaseAnalytics().logEvent(null, "d_miner_home_screen_permission_request") }

        AlertDialog(onDismissRequest = {
            // Dismiss the dialog when the user clicks outside the dialog or on the back
            // button.
            shouldShowPermissionDialog.value = false
        }, confirmButton = {
            TextButton(onClick = {
                // Logs that the user granted the permission request
                AppPreferences.getFirebaseAnalytics().logEvent(null, "d_miner_home_screen_permission_grant")
                shouldShowPermissionDialog.value = false
                confirm()
            }) {
                LabelLambdas.confirmLabel()
            }
        }, dismissButton = {
            TextButton(onClick = {
                AppPreferences.getFirebaseAnalytics().logEvent(null, "d_miner_home_screen_permission_deny")
                shouldShowPermissionDialog.value = false
            }
            ) {
                LabelLambdas.dismissLabel()
            }
        }, title = {
            LabelLambdas.titleLabel()
        }, text = {
            LabelLambdas.textLabel()
        })
    }
}
