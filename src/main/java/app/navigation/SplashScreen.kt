/*
 * Draws the splash layout (icon, uppercase app name, progress bar) and, when onFinished is given,
 * decides how long to stay before calling it. A one-shot effect reads the show_open_ad remote
 * flag. If it is set, the effect loads the app-open ad, switches to a labelled determinate bar and
 * hands timing to AdCountdown, whose listener updates progress and finishes; otherwise an Rx timer
 * finishes after one second. adProgress and showAdState are the only state these callbacks share
 * with the layout. With onFinished null, only the layout with an indeterminate bar is shown.
 */
package app.navigation

import android.annotation.SuppressLint
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ads.fullscreen.AdCountdown
import app.core.AdMobAdUnits
import app.ads.fullscreen.AdShowResult
import app.ads.fullscreen.CountdownListener
import app.theme.ThemeTokens
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.awaitCancellation
import app.R
import app.config.RemoteConfig

@SuppressLint("UnrememberedMutableState")
@Composable
fun SplashScreen(onFinished: (() -> Unit)? = null) {
    // Saveable, so the ad mode and progress survive activity recreation.
    var adProgress by rememberSaveable(init = ZeroFloatState)
    var showAdState by rememberSaveable(init = FalseBoolState)
    // Throws ClassCastException unless the context is an Activity, which AdCountdown is given.
    val context = LocalContext.current as Activity
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    if (onFinished != null) {
        // Keyed on Unit, so it runs once per entry into composition and is cancelled when the
        // screen leaves.
        LaunchedEffect(Unit) {
            val showOpenAd = RemoteConfig.get().getBoolean("show_open_ad")
            if (showOpenAd) {
                val appOpenAd = AdMobAdUnits.appOpenAdUnit
                appOpenAd.load(context)
                showAdState = true
                val finishedCallback = object : CountdownListener {
                    override fun onAdShown() {
                        showAdState = false
                    }

                    override fun onTick(current: Int, total: Int) {
                        // Float multiply avoids integer division: tick 2 of 5 gives 0.4, not 0.
                        adProgress = current * 1.0F / total
                    }

                    // Every stop result finishes the splash; only a shown-and-dismissed ad leaves
                    // showAdState unchanged.
                    override fun onStopped(event: AdShowResult) {
                        if (event != AdShowResult.SHOWED_AND_DISMISSED) {
                            showAdState = false
                        }
                        onFinished()
                    }
                }
                AdCountdown(
                    activity = context,
                    lifecycle = lifecycle,
                    ad = appOpenAd,
                    callback = finishedCallback,
                ).startTimer()
            } else {
                // 1000 ms delay off the main thread, with the result observed on the main thread
                // where state and onFinished are touched.
                val subscription = Single.just(true)
                    .delay(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ ->
                        showAdState = false
                        onFinished()
                    }
                // Disposed when the screen leaves composition, so a wait it no longer shows can't
                // finish it a second time.
                try { awaitCancellation() } finally { subscription.dispose() }
            }
        }
    }

    // Back presses are consumed and ignored for the whole splash.
    BackHandler(onBack = EmptyAction)

    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background, RectangleShape)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Weights 2, 2.5 and 1.5 share leftover height in sixths: 2/6 above the icon, 2.5/6 before
        // the bar, 1.5/6 below it.
        Spacer(modifier = Modifier.weight(2.0F))
        Image(
            painter = painterResource(id = R.drawable.appicon),
            contentDescription = stringResource(id = R.string.app_name),
            modifier = Modifier
                .size(88.dp),
        )
        Spacer(modifier = Modifier.size(20.dp))
        Text(
            text = stringResource(id = R.string.app_name).uppercase(Locale.ROOT),
            color = MaterialTheme.colorScheme.primary,
            style = ThemeTokens.primaryStyle,
        )
        Spacer(modifier = Modifier.weight(2.5F))
        // Cleared by onAdShown, a non-dismissed stop or the timer, falling back to the
        // indeterminate bar.
        if (showAdState) {
            Text(
                text = stringResource(R.string.ad_starts_in_seconds),
                color = MaterialTheme.colorScheme.primary,
                style = ThemeTokens.secondaryStyle,
            )
            Spacer(modifier = Modifier.size(20.dp))
            // Ad progress
            LinearProgressIndicator(
                progress = adProgress,
                modifier = Modifier.width(320.dp),
            )
        } else {
            // Indeterminate progress
            LinearProgressIndicator()
        }
        Spacer(modifier = Modifier.weight(1.5F))
    }
}
