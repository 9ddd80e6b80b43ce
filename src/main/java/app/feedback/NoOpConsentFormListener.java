/*
 * Consent form dismissal listener whose callback does nothing and ignores any error it receives.
 */
package app.feedback;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class NoOpConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {

    @Override
    public final void onConsentFormDismissed(FormError formError) {
    }

}
