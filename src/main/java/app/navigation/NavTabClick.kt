/*
 * Navigates to a tapped bottom tab unless it is already the current route; tapping the current tab
 * does nothing.
 */
package app.navigation

import androidx.navigation.NavController

fun NavTabClick(
        tab: BottomNavTab,
        selectedRoute: String,
        navController: NavController
    ) {
        if (tab.route != selectedRoute) {
            navController.navigate(tab.route) { NavigateMinerHome() }
        }
    }
