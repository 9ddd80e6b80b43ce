/*
 * Hosts the main Compose UI in the user's chosen language and reports screen views to Firebase
 * Analytics as navigation moves between routes. onCreate applies the locale, then builds the
 * content around a NavController whose destination changes come back to onDestinationChanged.
 * currentScreenName keeps the last reported route, so a repeated route is not logged again.
 * onDestroy clears the native ad cache. The other lifecycle overrides only call super.
 */
package com.evrovex.filerecovery.activity

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.compose.rememberNavController
import ads.nativead.NativeAdCache
import app.core.AppPreferences
import app.navigation.getUserSelectedLanguage
import app.navigation.setAppLocale
import app.theme.AppTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MainActivity : ComponentActivity(), NavController.OnDestinationChangedListener {
    private var currentScreenName = ""
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw edge to edge, behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The locale is applied before setContent, so the first composition already shows the
        // chosen language.
        runBlocking {
            val userLanguage = getUserSelectedLanguage()
            setAppLocale(this@MainActivity, userLanguage)
        }
        setContent {
            val darkMode = isSystemInDarkTheme()
            val navController = rememberNavController()
            // The activity itself is the listener, so every route change reaches
            // onDestinationChanged below.
            navController.addOnDestinationChangedListener(this@MainActivity)
            AppTheme(darkMode) {
                MainScreenContent(navController, this@MainActivity)()
            }
        }
    }

    override fun recreate() {
        super.recreate()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Cached native ads are dropped before the activity is torn down.
        NativeAdCache.clear()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    // Logs a screen view whenever the destination route changes.
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Example: moving from "home" to "settings" logs one screen_view with screen_name
        // "settings". Moving to "settings" again logs nothing.
        destination.route.let { screenName ->
            if (currentScreenName != screenName) {
                currentScreenName = screenName.toString()
                Bundle().apply {
                    putString("screen_name", currentScreenName)
                    // screen_class is sent explicitly as null, and only the route name identifies
                    // the screen.
                    putString("screen_class", null)
                    AppPreferences.firebaseAnalytics.logEvent("screen_view", this)
                }
            }
        }
    }
}
