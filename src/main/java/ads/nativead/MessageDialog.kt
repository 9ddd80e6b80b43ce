/*
 * Shows a wait message inside a Material3 AlertDialog. The caller owns whether it is shown and
 * hides it through onDismiss. The dialog calls onDismiss on an outside tap or a back press.
 */
package ads.nativead

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** The app's wait dialog: a spinner and a message (such as "the ad is loading"), with no buttons. */
@Composable
fun MessageDialog(@StringRes message: Int, onDismiss: () -> Unit) {
    // AlertDialog requires a confirmButton slot, so an empty one is passed and no button is drawn.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        text = {
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // The spinner has no progress value, so it spins without end until the caller
                // removes the dialog.
                CircularProgressIndicator(Modifier.size(24.dp))
                Text(stringResource(message))
            }
        },
    )
}
