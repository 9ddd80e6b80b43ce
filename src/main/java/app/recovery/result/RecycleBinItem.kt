/*
 * Wraps RecycleBinButton as lazy-list item content and passes the click callback through
 * unchanged.
 */
package app.recovery.result

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun RecycleBinItem(onRecycleBin: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    RecycleBinButton(onRecycleBin)
}
