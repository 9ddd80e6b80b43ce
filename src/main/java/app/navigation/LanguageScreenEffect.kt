/*
 * Once per entry into composition, and not again on recomposition, starts loading the language
 * interstitial ad unit with the given activity.
 */
package app.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.core.AdMobAdUnits

@Composable
fun LanguageScreenEffect(activity: Activity) {
    // Effect for language interstitial ad
    LaunchedEffect(Unit) {
        val languageInterstitialAd = AdMobAdUnits.languageInterstitialAdUnit
        languageInterstitialAd.load(activity)
    }
}
