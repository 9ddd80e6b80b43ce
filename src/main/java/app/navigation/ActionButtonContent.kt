/*
 * Draws the action button's content: a bold label, followed by a spacer and a 24 dp spinner while
 * the shared progress flag is true. It takes the MutableState itself and reads its value during
 * composition, so a change to the flag recomposes this content.
 */
package app.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R

@Composable
internal fun RowScope.ActionButtonContent(showProgress: MutableState<Boolean>) {
    var isBusy = showProgress.value

    Text(text = stringResource(R.string.action_button), fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 18.sp)

    if (isBusy) {
        // Progress indicator shown next to the label while busy
        Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
        // The Box fixes the spinner's slot at 24 dp and centres the indicator in it.
        Box(
            modifier = Modifier.size(24.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}
