/*
 * Builds the main screen: a nav graph filling the height left over above an optional bottom banner
 * ad and a bottom navigation bar. BottomNavBar reads the current back-stack route to decide
 * whether to draw the tab bar and how to color the system navigation bar. MainScreen keeps two
 * saved booleans. ResultAdCollector sets one from back-stack changes to hide the banner on result
 * routes. The back button or the nav graph's exit action sets the other to open the exit dialog.
 * Remote config flags choose the order of the bar and banner and whether the banner shows.
 */
package app.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.media.picker.MinerHomeViewModel
import ads.cooling.InstallerChecker
import ads.nativead.AdBanner
import ads.nativead.ExitDialog
import app.core.AppPreferences
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.Color
import app.config.RemoteConfig

@Composable
fun BottomNavBar(navController: NavController) {
    // Read as state, so every navigation recomposes the bar with the new route; with no entry or
    // no route the value falls back to an empty string.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route ?: ""
    // The list of tab routes is built once and kept through saved state.
    val tabRoutes = rememberSaveable(init = TabNamesProvider)
    // The bar is only shown on the top-level tab destinations
    if (tabRoutes.contains(currentRoute)) {
        NavigationBar(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            windowInsets = NavigationBarDefaults.windowInsets.only(WindowInsetsSides.Bottom)
        ) {
            // One item per BottomNavTab entry, in declaration order; an item is selected when its
            // route equals the current one.
            for (tab in BottomNavTab.entries) {
                NavigationBarItem(
                    selected = currentRoute == tab.route,
                    onClick = { NavTabClick(tab, currentRoute, navController) },
                    icon = { TabIconContent(tab) },
                    label = { TabLabelContent(tab) },
                    alwaysShowLabel = true
                )
            }
        }
    }
    val isDarkTheme = isSystemInDarkTheme()
    val systemUiController = rememberSystemUiController()
    // System bar colors are reapplied on each recomposition; the icons are dark only in the light
    // theme.
    systemUiController.setStatusBarColor(Color.Transparent, darkIcons = !isDarkTheme)
    // The navigation bar takes the tab bar's surfaceVariant while the bar is shown and the screen
    // background otherwise.
    systemUiController.setNavigationBarColor(
        if (tabRoutes.contains(currentRoute)) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.background,
        darkIcons = !isDarkTheme
    )
}

@Composable
fun MainScreen(navController: NavHostController, onOpenPlayer: ((String, String) -> Unit)) {
    val mainViewModel: app.media.picker.MinerHomeViewModel = viewModel()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val view = LocalView.current

    DisposableEffect(Unit) {
        onDispose { }
    }
    // Starts false and is written only by ResultAdCollector; true hides the bottom banner.
    val isOnResultRoute = rememberSaveable { InitialBooleanState() }
    LaunchedEffect(Unit) {
        // Every back-stack change goes to the collector, which keeps running as long as MainScreen
        // stays in composition.
        navController.currentBackStackEntryFlow.collect(ResultAdCollector(isOnResultRoute))
    }

    LaunchedEffect(Unit) {
        // The preload runs on the IO dispatcher, so it does not hold up the main thread.
        coroutineScope.launch(Dispatchers.IO) {
            ExitNativeAdPreloader(context)
        }
    }
    val showExitDialog = rememberSaveable { InitialDialogState() }
    // The dialog gets the same state object that the back handler and the nav graph's exit action
    // set to true.
    ExitDialog(showExitDialog)
    // Keyed on the state object, so the lambda stays the same across recompositions; each back
    // press logs an analytics event before it opens the dialog.
    val triggerDialog = remember(showExitDialog) {
        {
            AppPreferences.firebaseAnalytics.logEvent(
                null, "d_app_exit_dialog_trigger_by_back_v2"
            )
            showExitDialog.value = true
        }
    }
    // Back handlers composed later, such as ones inside the nav graph, take precedence over this
    // one.
    BackHandler(onBack = triggerDialog)
    Scaffold(
        contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Bottom)
    ) {
        innerPaddingModifier ->
        Column(
            modifier = Modifier
                .padding(innerPaddingModifier),
        ) {
            // Weight 1f gives the nav graph all the height left after the banner and the bar.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                buildNavGraph(
                    modifier = Modifier.fillMaxSize(),
                    navController = navController,
                    onAppExitClick = {
                        showExitDialog.value = true
                    },
                    onOpenPlayer = onOpenPlayer,
                )
            }
            // The navigation bar sits above or below the banner depending on remote config
            if (RemoteConfig.getInstance().getBoolean("enable_bottom_banner_ad")) BottomNavBar(
                navController
            )
            // The banner needs both conditions: isOnResultRoute must be false and the installer
            // check must return false.
            if (!isOnResultRoute.value && !InstallerChecker.isInstallerAllowed(
                    context,
                    "ADMOB_BANNER_MAIN_BOTTOM"
                )
            ) {
                // Example: with isOnResultRoute false, the installer check false and
                // show_banner_ad true, the banner appears with 16dp of space above and below it.
                if (RemoteConfig.getInstance().getBoolean("show_banner_ad")) {
                    Spacer(Modifier.height(16.dp))
                    AdBanner(
                        "ADMOB_BANNER_MAIN_BOTTOM",
                        "YOUR_BANNER_AD_UNIT_ID"
                    )
                    Spacer(Modifier.height(16.dp))
                }
            }
            if (!RemoteConfig.getInstance().getBoolean("enable_bottom_banner_ad")) BottomNavBar(
                navController
            )
        }
    }
}
