/*
 * Navigation options that pop back to MINER_HOME, keeping it, and launch the target single-top.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

internal object MinerHomeNavigation : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo("MINER_HOME", PopUpToExclusive)
        navigate.launchSingleTop = true
    }
}
