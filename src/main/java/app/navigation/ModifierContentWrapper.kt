package app.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Holds the arguments needed to call Placeholder again when it is recomposed on its own.
 */
internal class ModifierContentWrapper(
    private val value: Int,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val modifier: Modifier
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed parameter is ignored. Setting bit 0 of the stored flags marks the call as
        // forced, so Placeholder does not skip it.
        val updated = updateChangedFlags(this.changedFlags or 1)
        val value = this.value
        val modifier = this.modifier
        Placeholder(value, updated, this.defaultFlags, composer, modifier)
    }
}
