/*
 * Contract for a full-screen ad source that loads, reports readiness and shows with callbacks.
 */
package app.ads.fullscreen

import android.app.Activity
import android.content.Context

interface AdController {

  fun isAdAvailable(): Boolean

  fun load(activity: Context)

  fun getAdUnitId(): String

  fun show(
    activity: Activity,
    callback: AdShowCallback
  )
}
