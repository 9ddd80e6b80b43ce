/*
 * Splash activity content driven by consentState and guideDoneState, which SplashPrefsCoroutine
 * sets on Main after the consent update completes. Both system bars take their icon colour from
 * isDarkMode. In the final stage, the completion callback is OpenMainIfNotLaunchedAction. It
 * always finishes the splash, but opens MainActivity only when extra_from_application_lifecycle is
 * false and the intent lacks FLAG_ACTIVITY_BROUGHT_TO_FRONT.
 */
package com.evrovex.filerecovery.activity

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.navigation.SplashScreen
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Has three stages: plain splash before consent, SplashScreenContent while guideDoneState is false, then
 * a splash with a completion callback.
 */
class SplashScreenComposable(private val isDarkMode: Boolean, private val activity: SplashActivity, private val consentState: MutableState<Boolean>, private val guideDoneState: MutableState<Boolean>) : @Composable() () -> Unit {
    @Composable()
    override fun invoke() {
        val systemUiController: SystemUiController = rememberSystemUiController()
        systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = (!isDarkMode))
        systemUiController.setNavigationBarColor(color = MaterialTheme.colorScheme.background, darkIcons = (!isDarkMode))
        if (!consentState.value) {
            SplashScreen()
        } else {
            if (guideDoneState.value) {
                // Read from the intent here, since isDarkMode only sets the bar icon colour.
                val fromAppLifecycle = activity.intent.getBooleanExtra("extra_from_application_lifecycle", false)
                // Remembered per fromAppLifecycle and activity, so recompositions pass
                // SplashScreen the same callback instance.
                val completed = remember(fromAppLifecycle, activity) {
                    OpenMainIfNotLaunchedAction(fromAppLifecycle, activity)
                }
                SplashScreen(completed)
            } else {
                // This calls a SplashScreenContent function on the activity, not the
                // SplashScreenContent class in this package.
                activity.SplashScreenContent()
            }
        }
    }
}
