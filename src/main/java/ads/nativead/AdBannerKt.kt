/*
 * Shows a Google Mobile Ads banner in Compose, with a looping placeholder until an ad loads. One
 * AdView is built per composition and sized from a remote-config value. Its listener logs clicks,
 * closes, failures, impressions, loads, paid events and the seconds between load outcomes for the
 * placement. A shared loaded flag links the listener to the layout: while it is false, the
 * placeholder shows and the AndroidView update step requests an ad. Once onAdLoaded sets it true,
 * both stop.
 */
package ads.nativead

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import app.R
import app.ads.AdBannerSize
import app.analytics.AppGlobals
import ads.cooling.AdEventLogger
import app.config.RemoteConfig
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

@Composable
fun AdBanner(
    placementName: String,
    placementId: String,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Remembered, so remote config is read once per composition instance. A string that names no
    // AdBannerSize entry makes valueOf throw, which falls back to BANNER. ADAPTIVE asks for an
    // anchored adaptive size at the screen width in dp.
    val size = remember {
        when (try {
            AdBannerSize.valueOf(
                RemoteConfig.get().getString("banner_ad_size")
            )
        } catch (e: Exception) {
            AdBannerSize.BANNER
        }) {
            AdBannerSize.BANNER -> AdSize.BANNER
            AdBannerSize.LARGE_BANNER -> AdSize.LARGE_BANNER
            AdBannerSize.MEDIUM_RECTANGLE -> AdSize.MEDIUM_RECTANGLE
            AdBannerSize.ADAPTIVE -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                context, configuration.screenWidthDp
            )
        }
    }
    // Set only in onAdLoaded and never reset here, so after the first load the placeholder stays
    // hidden and no further requests are made.
    val loaded = remember { mutableStateOf(false) }
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.ad_placeholder))
    // Built once and reused by the AndroidView factory. placementId and the listener's
    // placementName are captured at creation.
    val view = remember {
        AdView(context)
            .apply {
                setAdSize(AdSize(size.width, size.height))
                adUnitId = placementId
                adListener = object : AdListener() {
                    // Counts clicks since the last successful load, because onAdLoaded resets it.
                    // Two clicks on one ad log 1, then 2.
                    private val counter = AtomicInteger(0)
                    private var loadTime = 0L

                    // Measures from the previous outcome, whether success or failure, in whole
                    // seconds. Outcomes at 10,000 ms and 75,500 ms give 65,500 / 1000 = 65. The
                    // first outcome only stores its time, while loadTime is still 0.
                    private fun countLoadTime(placementName: String, success: Boolean) {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (loadTime != 0L) {
                            AppGlobals.firebaseAnalytics.logEvent(
                                "d_ad_load_interval",
                                bundleOf(
                                    "param1" to placementName,
                                    "param2" to ((currentTimeMillis - loadTime) / 1000).toInt(),
                                    "param3" to success
                                )
                            )
                        }
                        loadTime = currentTimeMillis
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        AdEventLogger.logAdClicked(counter.incrementAndGet(), placementName)
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        AdEventLogger.logAdDismissed(placementName)
                    }

                    override fun onAdFailedToLoad(e: LoadAdError) {
                        super.onAdFailedToLoad(e)
                        AdEventLogger.logAdLoadFailed(e.code, placementName, e.domain, e.message)
                        countLoadTime(placementName, false)
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        AdEventLogger.logAdShowed(placementName)
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        AdEventLogger.logAdLoaded(placementName)
                        countLoadTime(placementName, true)
                        // Writing this state recomposes the Box, which removes the placeholder,
                        // and re-runs update, which then skips loading.
                        loaded.value = true
                        counter.set(0)
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                    }
                }
                // logAdRevenue(adUnit = ...) returns a handler that is called with each AdValue.
                onPaidEventListener = OnPaidEventListener { value ->
                    logAdRevenue(adUnit = placementName)(value)
                }
            }
    }
    // Destroyed when the banner leaves composition, so it stops loading ads and lets go of the
    // activity.
    DisposableEffect(view) { onDispose { view.destroy() } }
    // The caller's modifier is applied first, and the width is then forced to full. Content is
    // centred, so the loading text sits over the animation.
    Box(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Placeholder shown until the banner has loaded
        if (!loaded.value) {
            // Matches the banner slot's height and loops at a third of normal speed.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(size.height.dp),
                speed = 0.33f,
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Inside
            )
            Text(
                text = stringResource(R.string.ad_loading),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium
            )
        }

        AndroidView(
            factory = {
                view
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(size.height.dp),
            update = {
                if (!loaded.value) {
                    // update runs on attach and again whenever loaded changes. It requests an ad
                    // only while none has loaded.
                    AdEventLogger.logAdShow(placementName)
                    val extra = Bundle()
                    // Each request checks remote config. With the flag on, it asks for a bottom
                    // collapsible banner, and a second flag adds a fresh random request id.
                    if (RemoteConfig.get().getBoolean("enable_collapsible_banner_ad")) {
                        extra.apply {
                            val collapsible = "bottom"
                            putString("collapsible", collapsible)
                            if (RemoteConfig.get().getBoolean("only_first_collapsible_banner_ad")) {
                                val collapsibleRequestId = UUID.randomUUID().toString()
                                putString("collapsible_request_id", collapsibleRequestId)
                            }
                        }
                    }
                    // An empty extras bundle is sent when collapsing is off.
                    it.loadAd(
                        AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter::class.java, extra)
                            .build()
                    )
                }
            }
        )
    }
}
