/*
 * Tab navigation pops back to MINER_HOME and avoids duplicate top entries.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

fun NavOptionsBuilder.NavigateMinerHome() {
        popUpTo("MINER_HOME") { VaultPopUpToConfig() }
        launchSingleTop = true
    }
