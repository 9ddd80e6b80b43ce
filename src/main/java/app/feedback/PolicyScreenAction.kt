/*
 * A no-argument function object that, when invoked, logs an analytics event, sets
 * AppLifecycleTracker.coldStart and opens the privacy policy page through UrlOpener.
 */
package app.feedback

import android.app.Activity
import app.ads.UrlOpener
import app.core.AppPreferences
import app.ads.AppLifecycleTracker

class PolicyScreenAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        AppPreferences.getFirebaseAnalytics().logEvent(null, "d_settings_screen_policy")
        AppLifecycleTracker.coldStart = true
        UrlOpener.openUrl(activity, "https://app-site.example/privacy-policy")
    }
}
