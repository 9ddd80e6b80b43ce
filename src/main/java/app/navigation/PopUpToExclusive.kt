/*
 * Pop-up options that leave the target destination itself on the back stack.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToExclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = false
    }
}
