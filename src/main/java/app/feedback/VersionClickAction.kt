/*
 * Handles a tap on the version row: logs an analytics event carrying a fixed param1 value, sets
 * AppLifecycleTracker.coldStart, then opens the app's Play Store page.
 */
package app.feedback

import android.app.Activity
import app.ads.AppLifecycleTracker
import app.ads.UrlOpener
import app.core.AppPreferences
import androidx.core.os.bundleOf

class VersionClickAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        val bundle= bundleOf("param1" to "2.0.4")
        val eventName="d_settings_screen_version"

        AppPreferences.firebaseAnalytics.logEvent(bundle, eventName)

        // Đánh dấu trước khi mở link ngoài ứng dụng
        AppLifecycleTracker.coldStart=true
        // The held Activity serves as the context for opening the URL.
        UrlOpener.openUrl(
            context = activity,
            url = "https://play.google.com/store/apps/details?id=com.example.app",
        )
    }
}
