/*
 * Opens MainActivity from the splash, then finishes the splash so it leaves the back stack.
 */
package com.evrovex.filerecovery.activity

import android.content.Intent

class OpenMainAction(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
