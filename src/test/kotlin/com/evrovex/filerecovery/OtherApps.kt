/*
 * Registers placeholder activities on Robolectric's shadow package manager, so implicit intents
 * for web links, mailto and content-URI views resolve to a target. install has to run before any
 * such intent is started.
 */
package com.evrovex.filerecovery

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import org.robolectric.Shadows.shadowOf

/** Stand-ins on the host for the apps a phone has, so links, mail and open-with intents resolve. */
object OtherApps {
    fun install(context: Context) {
        val pm = shadowOf(context.packageManager)
        // The component is host.<name>/host.<name>.Main, and the activity is added only if it is
        // absent.
        fun app(name: String, filter: IntentFilter) {
            val component = ComponentName("host.$name", "host.$name.Main")
            pm.addActivityIfNotPresent(component)
            pm.addIntentFilterForActivity(component, filter)
        }
        app("browser", IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
        app("mail", IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        app("viewer", IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content"); addDataType("*/*")
        })
    }
}
