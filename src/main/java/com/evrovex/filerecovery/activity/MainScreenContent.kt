/*
 * MainActivity's composable content: draws MainScreen with the nav controller and a
 * PlayerLaunchAction, which opens PlayerActivity for a given path and MIME main type.
 */
package com.evrovex.filerecovery.activity

import androidx.compose.runtime.Composable
import app.navigation.MainScreen
import androidx.navigation.NavHostController

class MainScreenContent(private val navController: NavHostController, private val activity: MainActivity) : @Composable() () -> Unit {
    @Composable()
    override fun invoke() {
        MainScreen(navController, PlayerLaunchAction(activity))
    }
}
