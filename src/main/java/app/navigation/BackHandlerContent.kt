package app.navigation

import androidx.compose.runtime.Composable

@Composable
internal fun BackHandlerContent(onBack: () -> Unit) {
    // Passes onBack straight through and adds nothing of its own.
    BackActionContent(onBack)
}
