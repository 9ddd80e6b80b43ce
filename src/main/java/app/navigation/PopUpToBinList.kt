/*
 * Navigation option that pops entries up to and including the bin list route.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

internal object PopUpToBinList : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo("BIN_LIST/{menuTypeName}", PopUpToBinListInclusive)
    }
}
