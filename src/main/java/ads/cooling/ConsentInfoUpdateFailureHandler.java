/*
 * Runs when requesting consent information fails. It logs the error code and message to Firebase
 * Analytics, then still continues to ConsentInitializer.initAds with the same activity, test
 * device ids and callback. Ads therefore start without updated consent information.
 */
package ads.cooling;

import app.analytics.AppGlobals;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public final class ConsentInfoUpdateFailureHandler implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final Activity activity;
    public final List testDeviceIds;
    public final Function0 flowCompleted;

    /**
     * Takes the same activity, test device ids and completion action as the success handler.
     */
    public ConsentInfoUpdateFailureHandler(Activity activity, ArrayList testDeviceIds, Function0 flowCompleted) {
        this.activity = activity;
        this.testDeviceIds = testDeviceIds;
        this.flowCompleted = flowCompleted;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        List testDeviceIds = this.testDeviceIds;
        Intrinsics.checkNotNullParameter(testDeviceIds, "$testDeviceIds");
        Function0 flowCompleted = this.flowCompleted;
        Intrinsics.checkNotNullParameter(flowCompleted, "$flowCompleted");
        formError.getErrorCode();
        formError.getMessage();

        System.out.getClass();

        // Unlike the dismissal case, the bundle is always built, taking code and message directly
        // from formError.
        Bundle bundle = new Bundle();
        bundle.putInt("param1", formError.getErrorCode());
        bundle.putString("param2", formError.getMessage());

        FirebaseAnalytics firebaseAnalytics = AppGlobals.firebaseAnalytics;
        // A missing analytics instance throws here, so initAds is not reached.
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.logEvent(bundle, "d_app_consent_info_update_failure");
        // Same continuation as the dismissal handler, so both paths converge on initAds.
        ConsentInitializer.initAds(activity, testDeviceIds, flowCompleted);
    }

}
