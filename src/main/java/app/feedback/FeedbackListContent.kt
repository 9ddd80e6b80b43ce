/*
 * Wraps the thank-you content in a 20dp-padded lazy column whose single item holds it, centering
 * children horizontally; scope, sheet state and back callback pass straight through to
 * FeedbackItemContent.
 */
package app.feedback

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FeedbackListContent(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onBack: ()-> Unit
) {
    LazyColumn(
        modifier = Modifier.padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {  FeedbackItemContent(scope, sheetState, onBack) }
    }
}
