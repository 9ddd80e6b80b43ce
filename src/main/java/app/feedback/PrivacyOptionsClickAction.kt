package app.feedback

import android.app.Activity
import app.core.AppPreferences
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Logs the click, then reopens the UMP consent form.
 */
class PrivacyOptionsClickAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        // Ghi lại sự kiện click Ad privacy options
        AppPreferences.firebaseAnalytics.logEvent(null,"d_settings_screen_privacy_options")


        // Mở form CMP Consent để người dùng cập nhật lựa chọn

        UserMessagingPlatform.showPrivacyOptionsForm(
            activity,
            object : ConsentForm.OnConsentFormDismissedListener {
                // Called on close; a non-null FormError is ignored, so nothing is retried or
                // reported.
                override fun onConsentFormDismissed(e: FormError?) {
                    // Không cần xử lý gì thêm
                }
            })

    }
}
