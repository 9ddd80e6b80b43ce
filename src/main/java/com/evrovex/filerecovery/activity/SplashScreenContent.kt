package com.evrovex.filerecovery.activity

import androidx.compose.runtime.Composable

/**
 * All splash drawing is delegated to the activity's SplashScreenContent.
 */
class SplashScreenContent(private val activity: SplashActivity) : @Composable() () -> Unit {
    @Composable()
    override fun invoke() {
        activity.SplashScreenContent()
    }
}
