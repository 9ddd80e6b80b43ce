/*
 * Builds the feedback screen: a modal bottom sheet layout whose body is a scaffold with a back top
 * bar and the form, and whose sheet holds the thank-you content. One text state, one sheet state
 * and one coroutine scope are created here and shared by the form and the sheet, so sending from
 * the form can open the sheet.
 */
package app.feedback

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext

/**
 * Makes an empty text state whenever rememberSaveable has no saved value to restore.
 */
private val StringStateFactory = { mutableStateOf("") }
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FeedbackScreen(onBack: ()-> Unit) {

    val context = LocalContext.current
    var textState: MutableState<String> = rememberSaveable { StringStateFactory() }

    // Starts hidden and is opened by SendFeedbackAction after a send attempt.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()

        ModalBottomSheetLayout(
            sheetContent = {
                FeedbackListContent(scope, sheetState, onBack)

            },
            sheetState = sheetState
        ) {

            Scaffold(
                topBar = {
                    BackButtonContent(onBack)

                },
                contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top)
            ) { paddingValues ->

                FeedbackFormContent(textState, context, scope, sheetState, paddingValues)

            }
        }
}
