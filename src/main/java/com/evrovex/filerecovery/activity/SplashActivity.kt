/*
 * Runs the first-launch flow that leads to MainActivity. onCreate applies the locale, and a
 * LaunchedEffect loads the stored splash and guide flags into two saveable states before starting
 * the consent step. SplashScreenComposable reads those same state objects, so it sees each update.
 * SplashScreenContent keeps its own saveable flags and shows a language, welcome, guide or splash
 * screen, with its checks made in that order.
 */
package com.evrovex.filerecovery.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import app.navigation.GuideScreen
import app.navigation.SplashScreen
import app.navigation.WelcomeScreen
import app.navigation.getUserSelectedLanguage
import app.navigation.setAppLocale
import app.theme.AppTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.navigation.LanguageScreen

/**
 * Suppresses the lint warning that flags an activity used as a custom splash screen.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        runBlocking {
            val userLanguage = getUserSelectedLanguage()
            setAppLocale(this@SplashActivity, userLanguage)
        }
        setContent {
            // Both flags start false and keep their values across recreation until the stored
            // values replace them.
            val splashExecuted = rememberSaveable { mutableStateOf(false) }
            val firstOpenClickRemember = rememberSaveable { mutableStateOf(false) }
            // With a Unit key, the block runs once each time this content enters composition. The
            // flags are loaded before the consent step, which depends on them.
            LaunchedEffect(Unit) {
                firstOpenClickRemember.value = loadFirstOpenClicked(this@SplashActivity)
                splashExecuted.value = loadSplashExecuted(this@SplashActivity)
                // The consent step ends by reading the stored flags (SplashPrefsCoroutine): the
                // guide flag again, and splashExecuted set, which lets the splash go on.
                ConsentRequestCoroutine(this@SplashActivity, firstOpenClickRemember, splashExecuted)
            }
            val isDarkMode = isSystemInDarkTheme()
            AppTheme(useDarkMode = isDarkMode) {
                SplashScreenComposable(isDarkMode, this, splashExecuted, firstOpenClickRemember)()
            }
        }
    }

    @Composable
    fun SplashScreenContent() {
        var showLanguage by rememberSaveable { mutableStateOf(false) }
        var splashExecuted by rememberSaveable { mutableStateOf(false) }
        var firstOpenClickRemember by rememberSaveable { mutableStateOf(false) }
        val isDarkMode = isSystemInDarkTheme()
        val systemUiController = rememberSystemUiController()
        // The language screen wins over all others. Otherwise the welcome screen shows until
        // splashExecuted is set, the guide until firstOpenClickRemember is set, and the splash
        // after that.
        if (showLanguage) {
            // The first-run language screen, reached from the welcome screen's language action.
            LanguageScreen { showLanguage = false }
        } else if (!splashExecuted) {
            systemUiController.setSystemBarsColor(MaterialTheme.colorScheme.onPrimary, darkIcons = !isDarkMode)
            WelcomeScreen(onLanguage = { showLanguage = true }) {
                // The in-memory flag is set at once and the stored flag is written on IO without
                // waiting. recreate() then rebuilds the activity, and rememberSaveable restores
                // the flag as true.
                splashExecuted = true
                GlobalScope.launch(Dispatchers.IO) { saveSplashExecuted(applicationContext) }
                recreate()
            }
        } else if (!firstOpenClickRemember) {
            systemUiController.setSystemBarsColor(MaterialTheme.colorScheme.onPrimary, darkIcons = !isDarkMode)
            GuideScreen(
                {
                    // Going back from the guide clears both flags in memory only, which shows the
                    // welcome screen again. Nothing stored is changed.
                    splashExecuted = false
                    firstOpenClickRemember = false
                },
                { firstOpenClickRemember = true }
            )
        } else {
            systemUiController.setSystemBarsColor(MaterialTheme.colorScheme.background, darkIcons = !isDarkMode)
            SplashScreen(
                {
                    // finish() takes the splash activity off the back stack, so Back from
                    // MainActivity does not return to it.
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            )
        }
    }
}
