/*
 * Runs when the consent form is dismissed and records the outcome in Firebase Analytics. If the
 * form reported an error, its code and message become the event parameters; otherwise the event
 * has none. Afterwards it passes the same activity, test device ids and callback to
 * ConsentInitializer.initAds, so ad setup continues whether or not the form failed.
 */
package ads.cooling;

import app.analytics.AppGlobals;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public final class ConsentFormDismissedHandler implements ConsentForm.OnConsentFormDismissedListener {

    public final Activity activity;
    public final List testDeviceIds;
    public final Function0 flowCompleted;

    public ConsentFormDismissedHandler(Activity activity, List testDeviceIds, Function0 flowCompleted) {
        this.activity = activity;
        this.testDeviceIds = testDeviceIds;
        this.flowCompleted = flowCompleted;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        List testDeviceIds = this.testDeviceIds;
        Intrinsics.checkNotNullParameter(testDeviceIds, "$testDeviceIds");
        Function0 flowCompleted = this.flowCompleted;
        Intrinsics.checkNotNullParameter(flowCompleted, "$flowCompleted");

        if (formError != null) {
            formError.getErrorCode();
        }
        if (formError != null) {
            formError.getMessage();
        }

        System.out.getClass();

        // Stays null when there is no error, so the event is logged with no parameters.
        Bundle bundle = null;
        if (formError != null) {
            bundle = new Bundle();
            bundle.putInt("param1", formError.getErrorCode());
            bundle.putString("param2", formError.getMessage());
        }

        FirebaseAnalytics firebaseAnalytics = AppGlobals.firebaseAnalytics;
        // Throws before initAds when analytics has not been assigned, which stops the rest of the
        // flow.
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.logEvent(bundle, "d_app_consent_form_dismissed");
        // Called on both the error and the no-error path.
        ConsentInitializer.initAds(activity, testDeviceIds, flowCompleted);
    }

}
