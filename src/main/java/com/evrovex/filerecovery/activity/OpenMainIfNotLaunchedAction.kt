package com.evrovex.filerecovery.activity

import android.content.Intent

class OpenMainIfNotLaunchedAction(private val fromAppLifecycle: Boolean, private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        // Only start the main screen when the splash was not shown on app resume and the task was not brought to front
        if (!fromAppLifecycle && ((activity.intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0)) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
        // The splash always finishes, even when MainActivity is not started.
        activity.finish()
    }
}
