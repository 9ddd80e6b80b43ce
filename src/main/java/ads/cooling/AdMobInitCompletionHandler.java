/*
 * Handles the end of Mobile Ads SDK initialization by timing it, reporting it to Firebase
 * Analytics and then running the caller's completion action. The start date, context and callback
 * are captured at construction and read only inside onInitializationComplete. One event carries
 * the total duration, then one event per mediation adapter carries its name, readiness, latency
 * and description. PAGConfig settings are then touched and the callback runs last.
 * AppGlobals.firebaseAnalytics must be assigned before this listener fires, otherwise an
 * uninitialized-property exception is thrown and the callback never runs.
 */
package ads.cooling;

import app.analytics.AppGlobals;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class AdMobInitCompletionHandler implements OnInitializationCompleteListener {

    /**
     * Wall-clock moment initialization began; used only to compute the elapsed duration.
     */
    public final Date initStartTime;
    public final Context context;
    public final Function0 initCompleted;

    /**
     * The Activity is kept only as a plain Context.
     */
    public AdMobInitCompletionHandler(Date currentDate, Activity activity, Function0 onCompleted) {
        this.initStartTime = currentDate;
        this.context = activity;
        this.initCompleted = onCompleted;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Date date = this.initStartTime;
        Intrinsics.checkNotNullParameter(date, "$initStartTime");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Function0 initCompleted = this.initCompleted;
        Intrinsics.checkNotNullParameter(initCompleted, "$initCompleted");
        Intrinsics.checkNotNullParameter(initializationStatus, "initializationStatus");
        // Elapsed milliseconds, e.g. start at 12:00:00.000 and completion at 12:00:03.900 gives
        // 3900.
        long time = new Date().getTime() - date.getTime();
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.isTestDevice(context);

        System.out.getClass();

        Bundle bundle = new Bundle();
        // toSeconds truncates, so 3900 ms is logged as 3 and anything under one second as 0.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(time);
        bundle.putLong("param1", seconds);

        FirebaseAnalytics firebaseAnalytics = AppGlobals.firebaseAnalytics;
        // The helper throws here, so logEvent is never reached with a null instance.
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.logEvent(bundle, "d_app_init_admob_completed");

        Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();
        Intrinsics.checkNotNullExpressionValue(adapterStatusMap, "getAdapterStatusMap(...)");

        // An empty adapter map logs no per-adapter events and goes straight to the PAGConfig
        // calls.
        for (Map.Entry<String, AdapterStatus> stringAdapterStatusEntry : adapterStatusMap.entrySet()) {
            String value = stringAdapterStatusEntry.getKey();
            AdapterStatus adapterStatus = stringAdapterStatusEntry.getValue();

            Objects.toString(adapterStatus.getInitializationState());
            adapterStatus.getLatency();
            adapterStatus.getDescription();

            System.out.getClass();

            Bundle adapterBundle = new Bundle();
            adapterBundle.putString("param1", value);
            // True only for the READY state; any other state logs false.
            adapterBundle.putBoolean("param2", adapterStatus.getInitializationState() == AdapterStatus.State.READY);
            adapterBundle.putInt("param3", adapterStatus.getLatency());
            adapterBundle.putString("param4", adapterStatus.getDescription());

            FirebaseAnalytics analytics = AppGlobals.firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            analytics.logEvent(adapterBundle, "d_app_init_admob_adapter");
        }
        PAGConfig.debugLog(false);
        PAGConfig.getChildDirected();
        System.out.getClass();
        PAGConfig.getGDPRConsent();
        // GDPR consent is set to 1 on every completion, whatever the adapter results were.
        PAGConfig.setGDPRConsent(1);
        PAGConfig.getGDPRConsent();
        PAGConfig.getDoNotSell();
        // Reached only after every event above is logged.
        initCompleted.invoke();
    }

}
