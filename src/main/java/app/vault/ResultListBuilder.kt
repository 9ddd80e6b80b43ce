/*
 * Builds the scrolling list for the vault result screen, with a close button row followed by a
 * promotional row that a remote config flag chooses. When the flag is on, the row shows a native
 * ad that is disposed when it leaves the screen. When it is off, a rating card logs an analytics
 * event, sets the lifecycle tracker's coldStart flag and opens the store page with the caller's
 * context.
 */
package app.vault

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ads.nativead.AdmobNativeAd
import ads.nativead.PlayCard
import app.R
import app.ads.AppLifecycleTracker
import app.ads.UrlOpener
import app.config.RemoteConfig
import app.core.AppPreferences

@Composable
fun ResultListBuilder(
    onHome: () -> Unit,
    context: Context
) {
    LazyColumn {
        item {
            HomeContent(onHome = onHome)
        }

        item {
            // The flag is read each time this item composes, so the row follows whatever value
            // RemoteConfig returns at that moment.
            if (RemoteConfig.getInstance().getBoolean("enable_result_native_ad")) {
                AdmobNativeAd(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    layoutId = R.layout.layout_banner_native_translucent,
                    placementName = "ADMOB_NATIVE_VAULT_RESULT",
                    placementId = "ca-app-pub-0000000000000000/0000000000",
                    disposeOnExit = true,
                )
            } else {
                // coldStart is set before the store page is opened, so the flag is already true
                // when the external page takes focus.
                PlayCard(onPlay = {
                    AppPreferences.firebaseAnalytics.logEvent(null, "d_vault_result_screen_rate_us")
                    AppLifecycleTracker.coldStart = true
                    UrlOpener.openUrl(
                        context, "https://play.google.com/store/apps/details?id=com.example.app"
                    )
                })
            }
        }

        item {
        }
    }
}
