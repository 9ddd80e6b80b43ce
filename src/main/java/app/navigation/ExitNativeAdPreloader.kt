/*
 * Preloads the app-exit native ad into NativeAdCache, but only when remote config turns on both
 * showing and preloading native ads.
 */
package app.navigation

import android.content.Context
import ads.nativead.NativeAdCache
import app.config.RemoteConfig

suspend fun ExitNativeAdPreloader(context: Context) {
    // Preload exit (app-exit) native ad at MainScreen start
    if (RemoteConfig.getInstance().getBoolean("show_native_ad")  &&
        RemoteConfig.getInstance().getBoolean("preload_native_ad")) {
        NativeAdCache.preload(
            context,
            "ADMOB_NATIVE_APP_EXIT",
            "YOUR_NATIVE_AD_UNIT_ID"
        )
    }
}
