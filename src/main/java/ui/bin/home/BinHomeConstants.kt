/*
 * Shared 20 dp spacer item for the home list.
 */
package ui.bin.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Constants used in BinHomeScreen
 */

object BinHomeConstants {
    /**
     * Typed as a LazyItemScope lambda so item(content = ...) accepts it directly.
     */
    val spacerItem: @Composable (LazyItemScope.() -> Unit) = { Spacer(modifier = Modifier.height(20.dp)) }
}
