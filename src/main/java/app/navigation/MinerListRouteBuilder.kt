/*
 * Navigation options that pop back to the miner list route and remove that entry as well.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

class MinerListRouteBuilder : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("MINER_LIST/{menuTypeName}", PopUpToInclusiveConfig)
    }
}
