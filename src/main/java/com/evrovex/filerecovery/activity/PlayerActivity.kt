/*
 * Shows one file, given by the "extra_filePath" and "extra_mimeMainType" intent extras, in the
 * user's chosen language. When remote config enables it, an interstitial ad is loaded first. The
 * theme is then chosen: images, videos and audio always use dark mode, while any other or missing
 * type follows the system setting.
 */
package com.evrovex.filerecovery.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.core.view.WindowCompat
import app.core.AdMobAdUnits
import app.navigation.getUserSelectedLanguage
import app.navigation.setAppLocale
import app.theme.AppTheme
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PlayerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        runBlocking {
            val userLanguage = getUserSelectedLanguage()
            setAppLocale(this@PlayerActivity, userLanguage)
        }
        // Either extra is null if the intent lacks it, and both are passed on to
        // PlayerScreenContent unchanged.
        val filePath = intent.getStringExtra("extra_filePath")
        val mimeMainType = intent.getStringExtra("extra_mimeMainType")

        // The flag comes from the activated remote config values, or from the defaults before any
        // fetch. Since this runs in onCreate, the ad is loaded again each time the activity is
        // created.
        if (Firebase.remoteConfig.getBoolean("show_interstitial_ad")) {
            AdMobAdUnits.playerInterstitialAdUnit.load(this)
        }
        setContent {
            // The type is compared with lowercase strings, so "video" gives dark mode but "VIDEO"
            // falls through. "text" or null follows isSystemInDarkTheme().
            val useDarkMode = if (mimeMainType == "IMAGE".lowercase()) {
                true
            } else if (mimeMainType == "VIDEO".lowercase()) {
                true
            } else if (mimeMainType == "AUDIO".lowercase()) {
                true
            } else {
                isSystemInDarkTheme()
            }
            AppTheme(useDarkMode = useDarkMode) {
                PlayerScreenContent(useDarkMode, filePath, mimeMainType, this)()
            }
        }
    }
}
