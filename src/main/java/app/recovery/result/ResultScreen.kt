/*
 * Assembles the recovery result screen. ResultScaffold places a back top bar over a column that
 * holds ResultCard and a LazyColumn built by ResultLazyColumnContent. The recycle-bin click
 * travels from ResultScaffold through ResultLazyColumnContent and RecycleBinItem into
 * RecycleBinButton. Back clicks go to backTopBar. Both callbacks default to no-op objects, so the
 * screen composes even when no handlers are supplied.
 */
package app.recovery.result

import ads.nativead.backTopBar
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

@Composable
internal fun RecycleBinButton(onRecycleBin: () -> Unit) {
    Button(
        onClick = onRecycleBin,
        modifier = Modifier.padding(30.dp).fillMaxWidth().height(48.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        content = ResultComposables.buttonContent
    )
}

@Composable
internal fun ResultCard() {
    Surface(
        modifier = Modifier.fillMaxWidth().height(200.dp),
        shape = RoundedCornerShape(20.dp, 20.dp, 20.dp, 20.dp),
        color = MaterialTheme.colorScheme.primaryContainer,
        content = ResultComposables.emptyStateContent
    )
}

@Composable
internal fun ResultScaffold(
    onBack: () -> Unit = NoOpActionOne.INSTANCE,
    onRecycleBin: () -> Unit = NoOpActionTwo.INSTANCE
) {
    // Read during composition so the Context can be captured by RateUsAction, whose invoke runs
    // outside composition.
    val context = LocalContext.current
    Scaffold(
        topBar = { backTopBar(onBack) },
        // Only the top system-bar inset is applied to the content.
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.only(WindowInsetsSides.Top)
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues).fillMaxWidth()) {
            ResultCard()
            // The list sits below the fixed 200.dp card inside a non-scrolling Column, so the card
            // stays in place while the list scrolls.
            LazyColumn(content = ResultLazyColumnContent(onRecycleBin, context))
        }
    }
}

/**
 * Empty handler used as the default for onBack, with the single companion INSTANCE shared by every
 * default use.
 */
private class NoOpActionOne : Function0<Unit> {
    override fun invoke() {
    }

    companion object {
        val INSTANCE: NoOpActionOne = NoOpActionOne()
    }
}

/**
 * Empty handler used as the default for onRecycleBin, shared through its companion INSTANCE.
 */
private class NoOpActionTwo : Function0<Unit> {
    override fun invoke() {
    }

    companion object {
        val INSTANCE: NoOpActionTwo = NoOpActionTwo()
    }
}
