/*
 * Keeps the popUpTo target on the stack, so only entries above it are removed.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToNotInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = false
    }
}
