/*
 * Builds a screen that shows where files of a given type are stored, with a top bar for going
 * back. Below the location card come a home button and then one of two items, a native ad or a
 * rate-us card, chosen by a remote config flag. showMenuScreen assembles the layout, and
 * showExportDir and showHomeButton draw the card and the button. The caller's callbacks handle
 * navigation, while the rate-us tap itself logs an event and opens an external link.
 */
package app.result

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.core.AppPreferences
import ads.nativead.AdmobNativeAd
import app.components.RateUsCard
import app.components.backTopBar
import app.config.RemoteConfig
import app.files.getFileDirectory
import app.model.FileType
import app.theme.appFontFamily
import app.ads.AppLifecycleTracker
import app.ads.UrlOpener

/**
 * Renders a fixed 200 dp rounded card in the primary container color. It holds two large headline
 * strings and, after a 10 dp gap, the directory path formatted into the file_location string.
 */
@Composable
fun showExportDir(exportDir: String) {
    Surface(
        modifier = Modifier.fillMaxWidth().height(200.dp),
        shape = RoundedCornerShape(20.dp, 20.dp, 20.dp, 20.dp),
        color = MaterialTheme.colorScheme.primaryContainer
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 30.dp, vertical = 15.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(R.string.check_save_dir),
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = appFontFamily
                )
                Text(
                    text = stringResource(R.string.check_file_work),
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = appFontFamily
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = stringResource(R.string.file_location, exportDir),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Full-width pill-shaped button with a 10% alpha primary background and zero elevation whether
 * pressed or not. Its label comes from ResultComposables.buttonItem, and a click calls onHome
 * directly.
 */
@Composable
fun showHomeButton(onHome: () -> Unit) {
    Button(
        onClick = onHome,
        modifier = Modifier.padding(30.dp).fillMaxWidth().height(48.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        content = ResultComposables.buttonItem
    )
}

/**
 * Both callbacks default to the shared no-op instances, so leaving them out gives controls that do
 * nothing when tapped. Because the window insets are limited to the top system bar, the content
 * padding only accounts for that inset and the top bar.
 */
@Composable
fun showMenuScreen(menuType: FileType, onBack: () -> Unit = NoOpAction.instance, onHome: () -> Unit = NoOpCallback.instance) {
    val context = LocalContext.current

    Scaffold(
        topBar = { backTopBar(onBack) },
        contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top)
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues).fillMaxWidth()) {
            // The directory is resolved from the context and the file type each time this
            // composes, and the card shows its absolute path.
            showExportDir(getFileDirectory(context, menuType).absolutePath)
            LazyColumn {
                item { showHomeButton(onHome) }
                item {
                    // The remote flag is read when this item composes. True shows a large-media
                    // native ad; false shows the rate-us card instead, so exactly one of them
                    // fills this slot.
                    if (RemoteConfig.getInstance().getBoolean("enable_result_native_ad")) {
                        AdmobNativeAd(
                            Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                            R.layout.layout_bin_native_large_media,
                            "ADMOB_NATIVE_BIN_RESULT",
                            "ca-app-pub-0000000000000000/0000000000",
                            true
                        )
                    } else {
                        // A tap on the rate-us card logs an analytics event, sets the coldStart
                        // flag on AppLifecycleTracker, and then opens the store listing URL
                        // through UrlOpener.
                        RateUsCard {
                            AppPreferences.firebaseAnalytics.logEvent(null, "d_bin_result_screen_rate_us")
                            AppLifecycleTracker.coldStart = true
                            UrlOpener.openUrl(context, "https://play.google.com/store/apps/details?id=com.example.app")
                        }
                    }
                }
                // A trailing 20 dp spacer leaves room below the last item.
                item(content = ResultComposables.spacerItem)
            }
        }
    }
}
