/*
 * Navigation option that pops back to MINER_HOME and keeps that entry, because PopUpToNotInclusive
 * applies.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

internal object PopUpToMinerHome : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo("MINER_HOME", PopUpToNotInclusive)
    }
}
