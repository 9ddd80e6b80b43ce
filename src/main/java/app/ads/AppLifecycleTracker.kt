/*
 * Records the latest created or resumed activity through activity callbacks, and logs an analytics
 * event, with the coldStart flag attached, on process-level resume, start and pause. On each app
 * start it measures how long the app was away since the last stop. If the current activity is
 * neither the splash screen nor an ad activity, it either leaves the user where they were or
 * launches SplashActivity with an extra that marks the launch as coming from this tracker. The
 * process-level handlers dereference currentActivity with !!, so an activity must have been
 * created or resumed before them.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.AppGlobals
import com.evrovex.filerecovery.activity.SplashActivity
import com.facebook.ads.AudienceNetworkActivity
import com.google.android.gms.ads.AdActivity
import java.util.concurrent.TimeUnit

class AppLifecycleTracker : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    @Override
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activity.javaClass.toString();
        currentActivity = activity
    }

    @Override
    override fun onActivityDestroyed(activity: Activity) {
        activity.javaClass.toString()
    }

    @Override
    override fun onActivityPaused(activity: Activity) {
        activity.javaClass.toString()
    }

    @Override
    override fun onActivityResumed(activity: Activity) {
        activity.javaClass.toString();
        currentActivity = activity
    }

    @Override
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        activity.javaClass.toString()
    }

    @Override
    override fun onActivityStarted(activity: Activity) {
        activity.javaClass.toString()
    }

    @Override
    override fun onActivityStopped(activity: Activity) {
        activity.javaClass.toString()
    }

    /**
     * The only writers are onActivityCreated and onActivityResumed; the process-level handlers
     * read it.
     */
    private var currentActivity: Activity? = null
    /**
     * Wall-clock milliseconds of the last process start; paired with stopTime to measure the
     * absence.
     */
    var startTime: Long = 0
    /**
     * Stays 0 until the first ON_STOP, so a first start gives a huge absence and never skips the
     * splash screen.
     */
    var stopTime: Long = 0;

    companion object {
        /**
         * Shared across instances through the companion. It is cleared after each resume log and
         * each absence log, so only the first such event after it is set reports true.
         */
        var coldStart = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onApplicationCreate() {
        currentActivity.toString()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onApplicationResume() {
        currentActivity!!.javaClass.toString()
        val bundle = Bundle()
        bundle.putBoolean("param1", coldStart)
        AppGlobals.firebaseAnalytics.logEvent(bundle, "d_app_on_resume")
        // ON_START is dispatched before ON_RESUME, so when the start handler has already cleared
        // the flag, this event reports false.
        coldStart = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onApplicationStart() {
        startTime = System.currentTimeMillis()
        currentActivity!!.javaClass.toString()
        val bundle = Bundle()
        bundle.putBoolean("param1", coldStart)
        AppGlobals.firebaseAnalytics.logEvent(bundle, "d_app_on_start")
        val activity = currentActivity
        // For the splash or ad activities the handler returns before the absence log, leaving
        // coldStart set for the resume event that follows.
        if (activity is SplashActivity) {
            activity.javaClass.toString()
            return
        } else if ((activity is AdActivity) || (activity is AudienceNetworkActivity)) {
            activity!!.javaClass.toString()
            return
        } else {
            // Example: a stop at 10,000 ms and a start at 75,000 ms give 65 s, so skipSplash is
            // false and SplashActivity is launched.
            val absenceSeconds = TimeUnit.MILLISECONDS.toSeconds(startTime - stopTime)
            val absenceBundle = Bundle()
            // The splash screen is skipped only when the flag is set and the app was away for at most a minute.
            val skipSplash = coldStart && absenceSeconds <= 60
            absenceBundle.putBoolean("param1", coldStart)
            absenceBundle.putLong("param2", absenceSeconds)
            AppGlobals.firebaseAnalytics.logEvent(absenceBundle, "d_app_absence")
            // skipSplash was computed from the flag on the line above, so clearing it here does
            // not change the decision.
            coldStart = false
            if (skipSplash) {
                currentActivity!!.javaClass.toString()
            } else {
                currentActivity!!.startActivity(
                    Intent(
                        currentActivity,
                        SplashActivity::class.java
                    ).putExtra("extra_from_application_lifecycle", true)
                )
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onApplicationStop() {
        currentActivity!!.javaClass.toString()
        stopTime = System.currentTimeMillis()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onApplicationPause() {
        currentActivity!!.javaClass.toString()
        val bundle = Bundle()
        bundle.putBoolean("param1", coldStart)
        AppGlobals.firebaseAnalytics.logEvent(bundle, "d_app_on_pause")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onApplicationDestroy() {
        currentActivity!!.javaClass.toString()
    }
}
