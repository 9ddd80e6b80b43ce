/*
 * Wraps ExportButton as a composable lambda, passing index and content through unchanged.
 */
package app.bin.list

import androidx.compose.runtime.Composable

class ExportButtonContent(
    private val index: Int,
    private val content: () -> kotlin.Unit
) : @Composable () -> kotlin.Unit {

    @Composable
    override fun invoke() {
        ExportButton(index, content)
    }

}
