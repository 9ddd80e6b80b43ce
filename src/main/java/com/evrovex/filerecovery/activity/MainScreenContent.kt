package com.evrovex.filerecovery.activity

import Y1.E_2
import androidx.compose.runtime.Composable
import app.navigation.MainScreen

/**
 * Renders MainScreen with a PlayerLaunchAction that opens the player from this activity.
 */
class MainScreenContent(private val iapHost: E_2, private val activity: MainActivity) : @Composable() () -> Unit {
    @Composable()
    override fun invoke() {
        MainScreen(iapHost, PlayerLaunchAction(activity))
    }
}
