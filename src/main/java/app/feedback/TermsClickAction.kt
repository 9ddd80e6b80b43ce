package app.feedback

import android.app.Activity
import app.ads.AppLifecycleTracker
import app.ads.UrlOpener
import app.core.AppPreferences

class TermsClickAction (private val activity: Activity) : () -> Unit {
    override fun invoke() {
        // Ghi lại sự kiện click terms

        AppPreferences.firebaseAnalytics.logEvent(null,"d_settings_screen_terms")

        // Đánh dấu trước khi mở link ngoài ứng dụng
        AppLifecycleTracker.coldStart=true
        // Set before openUrl so the flag is already true when the app leaves the foreground.
        UrlOpener.openUrl(
            context = activity,
            url = "https://legal.example/terms",
        )
    }
}
