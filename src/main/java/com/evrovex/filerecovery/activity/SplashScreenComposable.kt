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
 * Has three stages: plain splash before consent, renderSplashScreen while adsState is false, then
 * a splash with a completion callback.
 */
class SplashScreenComposable(private val fromLifecycle: Boolean, private val activity: SplashActivity, private val consentState: MutableState<Boolean>, private val adsState: MutableState<Boolean>) : @Composable() () -> Unit {
    @Composable()
    override fun invoke() {
        val systemUiController: SystemUiController = rememberSystemUiController()
        systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = (!fromLifecycle))
        systemUiController.setNavigationBarColor(color = MaterialTheme.colorScheme.background, darkIcons = (!fromLifecycle))
        if (!consentState.value) {
            SplashScreen()
        } else {
            if (adsState.value) {
                // Read from the intent here, since fromLifecycle only sets the bar icon colour.
                val fromAppLifecycle = activity.intent.getBooleanExtra("extra_from_application_lifecycle", false)
                // Remembered so recomposition reuses one callback instance.
                val completed = remember(fromAppLifecycle, activity) {
                    OpenMainIfNotLaunchedAction(fromAppLifecycle, activity)
                }
                SplashScreen(completed)
            } else {
                activity.renderSplashScreen()
            }
        }
    }
}
