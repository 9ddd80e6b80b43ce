/*
 * Returns a callback that stores each new field value in textState.
 */
package app.feedback

import androidx.compose.runtime.MutableState

fun FeedbackTextUpdater(textState: MutableState<String>): (String) -> Unit {
    return { it: String -> textState.value = it }
}
