/*
 * Shows the thank-you content of the bottom sheet: a close icon, a success image, two lines of
 * text and an OK button. It emits its children with no container of its own, so the caller's
 * layout stacks them. Both buttons close the sheet by launching hide on the passed scope, because
 * hide suspends until the animation ends.
 */
package app.feedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.ThemeTokens
import app.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FeedbackItemContent(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onBack: ()-> Unit
) {

    // Close button pushed to the end of the row
    Row {
        Spacer(modifier = Modifier.weight(1f))
        // Only hides the sheet; the feedback screen stays open underneath.
        IconButton(onClick = { scope.launch { sheetState.hide() } }) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }

    Image(
        painter = painterResource(id = R.drawable.popup_success),
        contentDescription = null
    )

    Spacer(modifier = Modifier.height(20.dp))

    Text(
        text =  stringResource(id = R.string.feedback_thanks),
        textAlign = TextAlign.Center,
        style = ThemeTokens.primaryStyle
    )

    Spacer(modifier = Modifier.height(10.dp))

    Text(
        text =  stringResource(id = R.string.feedback_will_improve_1),
        textAlign = TextAlign.Center
    )

    Spacer(modifier = Modifier.height(20.dp))

    // hide runs in its own coroutine, so onBack is called at once without waiting for the sheet
    // animation to finish.
    Button(
        onClick = {
            scope.launch { sheetState.hide() }
            onBack()
        },
        modifier = Modifier.size(320.dp, 48.dp)
    ) {
        // Uses the platform's built-in OK string rather than an app resource.
        Text(text = stringResource(id = android.R.string.ok))
    }

    Spacer(modifier = Modifier.height(20.dp))

}
