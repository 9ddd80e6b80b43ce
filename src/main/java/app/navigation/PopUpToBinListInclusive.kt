/*
 * Marks a popUpTo as inclusive, so its target entry is removed too.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToBinListInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
