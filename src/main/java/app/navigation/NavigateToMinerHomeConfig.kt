/*
 * Nav options that return to the existing MINER_HOME entry without adding a duplicate.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

val NavigateToMinerHomeConfig: NavOptionsBuilder.() -> Unit = {
    popUpTo("MINER_HOME", PopUpToNonInclusiveConfig)
    launchSingleTop = true
}
