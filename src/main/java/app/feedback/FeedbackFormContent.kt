/*
 * Lays out the feedback form: a title, a text field bound to the shared text state, and a send
 * button pinned to the bottom. Typing flows through FeedbackTextUpdater into textState, which both
 * redraws the field and decides whether the button is enabled. Pressing the button hands context,
 * scope, text and sheet state to SendFeedbackAction, which builds the mail and opens the thank-you
 * sheet.
 */
package app.feedback

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.theme.ThemeTokens
import app.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FeedbackFormContent(textState: MutableState<String>,
                        context: Context,
                        scope: CoroutineScope,
                        sheetState: ModalBottomSheetState,
                        paddingValues: PaddingValues,
) {
    // Scaffold padding is applied first, then 20dp more on every side inside it.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text =  stringResource(id = R.string.sheet_feedback_0),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.primary,
            style = ThemeTokens.primaryStyle)


        Spacer(modifier = Modifier.height(20.dp))

        TextField(
            modifier = Modifier
                .fillMaxWidth(),
            value = textState.value,
            onValueChange = FeedbackTextUpdater(textState),
            label = { Text(text = stringResource(id = R.string.sheet_feedback_hint)) }
        )

        // Takes all the height left over in the column, so the button rests at the bottom of the
        // padded area.
        Spacer(Modifier.weight(1f))

        // Blank text such as three spaces leaves the button disabled; any visible character
        // enables it.
        Button(
            modifier = Modifier.size(320.dp, 48.dp),
            onClick = {

                SendFeedbackAction(context, scope, textState, sheetState) },
            enabled = textState.value.isNotBlank()
        ) {
            Text(text = stringResource(id = R.string.sheet_feedback_main_txt_1))
        }

    }
}
