/*
 * A no-argument function object, used as RateUsItem's click handler, that logs an analytics event,
 * sets AppLifecycleTracker.coldStart and opens the store listing.
 */
package app.feedback

import android.app.Activity
import app.ads.UrlOpener
import app.core.AppPreferences
import app.ads.AppLifecycleTracker

class RateUsAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        AppPreferences.getFirebaseAnalytics().logEvent(null, "d_settings_screen_rate_us")
        AppLifecycleTracker.coldStart = true
        UrlOpener.openUrl(activity, "https://play.google.com/store/apps/details?id=YOUR_APP_ID")
    }
}
