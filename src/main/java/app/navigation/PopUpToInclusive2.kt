package app.navigation

import androidx.navigation.PopUpToBuilder

/**
 * Removes the popUpTo destination itself as well as everything above it.
 */
internal object PopUpToInclusive2 : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
