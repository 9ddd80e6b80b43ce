/*
 * Builds the lazy-list item content that shows either a large-media native ad or a rate-us card.
 * The choice comes from a remote-config flag, which is read again every time the item composes.
 */
package app.recovery.result

import ads.nativead.AdmobNativeAd
import ads.nativead.PlayCard
import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.R
import app.config.RemoteConfig

internal fun NativeAdItem(context: Context): @Composable LazyItemScope.() -> Unit = {
    if (RemoteConfig.instance().isEnabled("enable_result_native_ad")) {
        AdmobNativeAd(
            Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            R.layout.layout_miner_native_large_media,
            "ADMOB_NATIVE_MINER_RESULT",
            "ca-app-pub-0000000000000000/0000000000",
            true
        )
    } else {
        // When the flag is off, tapping the card runs RateUsAction with the Context captured when
        // this item was built.
        PlayCard(RateUsAction(context))
    }
}
