/*
 * Declares three tabs, each pairing a route string with a filled icon and a label string resource.
 */
package app.navigation

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector
import app.R

/** The bottom bar's tabs, each the route of a top-level screen. */
enum class BottomNavTab(val route: String, val icon: ImageVector, @StringRes val label: Int) {
    /**
     * Each route equals its constant's name and must exactly match a route that NavGraphRoutes
     * registers.
     */
    MINER_HOME("MINER_HOME", Icons.Filled.Search, R.string.tab_miner_home),
    BIN_HOME("BIN_HOME", Icons.Filled.Delete, R.string.tab_bin_home),
    VAULT_HOME("VAULT_HOME", Icons.Filled.Lock, R.string.tab_vault_home),
}
