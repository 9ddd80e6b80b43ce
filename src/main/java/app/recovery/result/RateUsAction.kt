/*
 * Click handler for the rate-us card: it logs an analytics event, sets the cold-start flag on
 * AppLifecycleTracker, then opens the store listing through UrlOpener.
 */
package app.recovery.result

import android.content.Context
import app.ads.AppLifecycleTracker
import app.ads.UrlOpener
import app.core.AppPreferences

internal class RateUsAction(private val context: Context) : Function0<Unit> {
    override fun invoke() {
        AppPreferences.getFirebaseAnalytics().logEvent(null, "d_miner_result_screen_rate_us")
        AppLifecycleTracker.coldStart = true
        UrlOpener.openUrl(context, "https://play.google.com/store/apps/details?id=com.example.app")
    }
}
