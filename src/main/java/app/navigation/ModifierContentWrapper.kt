/*
 * Captures an Int and a Modifier so that a parameterless composable lambda can later render
 * Placeholder with exactly those two values.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ModifierContentWrapper(
    private val value: Int,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val value = this.value
        val modifier = this.modifier
        Placeholder(value, modifier)
    }
}
