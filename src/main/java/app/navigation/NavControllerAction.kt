package app.navigation

import androidx.navigation.NavHostController

/**
 * Runs popBackStack() on the passed controller and does nothing else.
 */
fun NavControllerAction(navController: NavHostController) {
                    navController.popBackStack()
                }
