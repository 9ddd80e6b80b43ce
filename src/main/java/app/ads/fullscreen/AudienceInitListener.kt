package app.ads.fullscreen

import android.util.Log
import com.facebook.ads.AudienceNetworkAds
import java.util.Date

/**
 * Audience Network's start-up result, logged with the time it took; nothing waits on it.
 */
class AudienceInitListener(private val startTime: Date) : AudienceNetworkAds.InitListener {
  override fun onInitialized(result: AudienceNetworkAds.InitResult) {
    Log.d("AudienceInitListener", "success=${result.isSuccess()} after ${Date().time - startTime.time} ms: ${result.getMessage()}")
  }
}
