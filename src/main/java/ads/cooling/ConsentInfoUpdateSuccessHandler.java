/*
 * Reads the shared ConsentInitializer.consentInfo and logs two flags to Firebase Analytics:
 * whether a consent form is available and whether ads can be requested. The values captured at
 * construction are the activity, test device ids and callback; they are passed unchanged to a
 * ConsentFormDismissedHandler. ConsentInitializer.consentInfo and AppGlobals.firebaseAnalytics
 * must both be assigned before this listener runs. Every read re-checks them and throws an
 * uninitialized-property exception if either is null.
 */
package ads.cooling;

import app.analytics.AppGlobals;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

/**
 * On a successful consent update, the consent state is recorded and the consent form is loaded
 * and shown if required; its dismissal goes on to initAds.
 */
public final class ConsentInfoUpdateSuccessHandler implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final Activity activity;
    public final List testDeviceIds;
    public final Function0 flowCompleted;

    public ConsentInfoUpdateSuccessHandler(Activity activity, List testDeviceIds, Function0 flowCompleted) {
        this.activity = activity;
        this.testDeviceIds = testDeviceIds;
        this.flowCompleted = flowCompleted;
    }

    @Override public void onConsentInfoUpdateSuccess() {
    Activity activity = this.activity;
    List testDeviceIds = this.testDeviceIds;
    Function0 flowCompleted = this.flowCompleted;
    ConsentInformation consentInformation;
        Intrinsics.checkNotNullParameter(activity, "$activity");
    Intrinsics.checkNotNullParameter(testDeviceIds, "$testDeviceIds");
    Intrinsics.checkNotNullParameter(flowCompleted, "$flowCompleted");
    // Static field read fresh at each use rather than cached in a field of this handler.
    consentInformation = ConsentInitializer.consentInfo;
        if (
    consentInformation ==
        null) {
        Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
        throw null;
    }
        consentInformation.

    isConsentFormAvailable();

    consentInformation = ConsentInitializer.consentInfo;
        if (
    consentInformation ==
        null) {
        Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
        throw null;
    }
        consentInformation.

    canRequestAds();

    System.out.getClass();

    Bundle bundle = new Bundle();
    // Queried again at logging time; param1 is isConsentFormAvailable and param2 is canRequestAds.
    ConsentInformation consentInformation2 = ConsentInitializer.consentInfo;
        if (
    consentInformation2 ==
        null) {
        Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
        throw null;
    }
        bundle.

    putBoolean("param1",consentInformation2.

    isConsentFormAvailable()

    );

    ConsentInformation consentInformation3 = ConsentInitializer.consentInfo;
        if (
    consentInformation3 ==
        null) {
        Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
        throw null;
    }

        bundle.

    putBoolean("param2",consentInformation3.

    canRequestAds()

    );

    FirebaseAnalytics firebaseAnalytics = AppGlobals.firebaseAnalytics;
        if (
    firebaseAnalytics ==
        null) {
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }

    // Logged before the form is loaded, so both flags describe the state before any user choice.
    firebaseAnalytics.logEvent(bundle,"d_app_consent_info_update_success");


    // The dismissal handler receives the same three values and is the path that continues to
    // initAds.
    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
    new ConsentFormDismissedHandler(activity, testDeviceIds, flowCompleted));
    }
}
