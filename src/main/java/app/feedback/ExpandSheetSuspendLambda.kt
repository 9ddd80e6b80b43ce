package app.feedback

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends while the sheet animates open, so it must run in a coroutine.
 */
@OptIn(ExperimentalMaterialApi::class)
suspend fun ExpandSheetSuspendLambda(
    sheetState: ModalBottomSheetState
) {
    // Opens half-expanded when the sheet has that state, fully expanded otherwise
    sheetState.show()
}
