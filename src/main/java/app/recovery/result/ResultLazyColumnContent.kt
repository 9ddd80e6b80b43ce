/*
 * Fills the result LazyColumn with three items in a fixed order: the recycle-bin button, the
 * ad-or-rate-us slot, and a trailing spacer.
 */
package app.recovery.result

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope

internal class ResultLazyColumnContent(private val onRecycleBin: () -> Unit, private val context: Context) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        p1.item(content = RecycleBinItem(onRecycleBin))
        p1.item(content = NativeAdItem(context))
        p1.item(content = ResultComposables.spacerContent)
    }
}
