/*
 * Declares the app's NavHost. The nested MAIN_TAB graph, with MINER_HOME as its start, holds the
 * home tab screens. Flat destinations next to it serve the miner, bin and vault list and result
 * screens, plus settings, language and feedback. Category routes carry a menuTypeName path
 * argument, and the bin destinations parse it back with valueOf after a !! read. A missing
 * argument therefore throws, and so does a name that is no MenuType constant. The forward moves
 * written here log an analytics event before they navigate.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.core.AppPreferences
import app.model.FileType as MenuType
import app.bin.list.BinInMainTab
import app.result.showMenuScreen

// Routes of the result screens
val resultRoutes = arrayListOf(
    "MINER_RESULT",
    "BIN_RESULT/{menuTypeName}",
    "VAULT_RESULT/{menuTypeName}"
)

// Builds the app's navigation graph.
@Composable
fun buildNavGraph(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    onAppExitClick: () -> Unit,
    onOpenPlayer: (String, String) -> Unit
) {
    // startDestination names the MAIN_TAB graph rather than a screen, so launching the host shows
    // that graph's own start, MINER_HOME.
    NavHost(
        navController = navController,
        startDestination = "MAIN_TAB",
        modifier = modifier,
        builder = {
            navigation(
                startDestination = "MINER_HOME",
                route = "MAIN_TAB",
                builder = NavGraphRoutes(onAppExitClick, navController)
            )

            composable(
                route = "MINER_LIST/{menuTypeName}",
                arguments = listOf(navArgument("menuTypeName") { type = NavType.StringType }),
                content = { entry -> MinerListRouteContent(navController, onOpenPlayer, entry) }
            )

            composable(
                route = "MINER_RESULT",
                content = { entry -> MinerResultRoute(navController, entry) }
            )

            composable(
                route = "BIN_LIST/{menuTypeName}",
                arguments = listOf(navArgument("menuTypeName") { type = NavType.StringType }),
                deepLinks = listOf(navDeepLink(BinListDeepLink))
            ) { entry ->
                val menuType =
                    MenuType.valueOf(entry.arguments?.getString("menuTypeName")!!)
                // The trailing lambda receives the category chosen on the list screen and opens
                // its result screen, while onNavUp just pops this list.
                BinInMainTab(
                    menuType = menuType,
                    onNavUp = { navController.popBackStack() },
                    onOpenPlayer = remember(onOpenPlayer) {
                        // remember keeps one launcher until onOpenPlayer changes, so
                        // recomposition does not create a new one.
                        BinListItemClickHandler(onOpenPlayer)
                    }
                ) { menuType ->
                    val params = Bundle()
                    // The category goes in under the param1 key, the same key the home screens use
                    // for their list events.
                    params.putString("param1", menuType.name)
                    AppPreferences.getFirebaseAnalytics().logEvent(params, "d_bin_list_screen_goto_result")
                    // Filling the {menuTypeName} slot makes BIN_RESULT/<name> resolve to the
                    // result destination declared just below.
                    val route: String = "BIN_RESULT/" + menuType.name
                    // PopUpToBinList configures the NavOptionsBuilder for this move, so its
                    // options decide how the back stack looks once the result screen opens.
                    navController.navigate(route, PopUpToBinList)
                }
            }

            composable(
                route = "BIN_RESULT/{menuTypeName}",
                arguments = listOf(navArgument("menuTypeName", NavArgumentConfig))
            ) { entry ->
                val menuType =
                    MenuType.valueOf(entry.arguments?.getString("menuTypeName")!!)
                // The first callback pops back to whatever entry sits under the result screen, and
                // the second leaves for miner home.
                showMenuScreen(menuType, { navController.popBackStack() }, {
                    AppPreferences.getFirebaseAnalytics().logEvent(null, "d_bin_result_screen_goto_miner_home")
                    // NavigateToMinerHomeConfig pops everything above the existing MINER_HOME
                    // entry but keeps it, and launchSingleTop then reuses that entry instead of
                    // pushing a second copy.
                    navController.navigate("MINER_HOME", NavigateToMinerHomeConfig)
                })
            }

            composable(
                route = "VAULT_LIST/{menuTypeName}",
                arguments = listOf(navArgument("menuTypeName") { type = NavType.StringType }),
                deepLinks = listOf(navDeepLink { VaultListDeepLink() }),
                content = { VaultListComposable(navController, onOpenPlayer).invoke(this, it) }
            )

            composable(
                route = "VAULT_RESULT/{menuTypeName}",
                arguments = listOf(navArgument("menuTypeName") { type = NavType.StringType }),
                content = { VaultResultRouteContent(navController).invoke(this, it) }
            )

            composable(
                route = "SETTINGS",
                content = { SettingsRouteContent(navController).invoke(this, it) }
            )

            composable(
                route = "LANGUAGE",
                content = LanguageRouteContent(navController)
            )

            composable(
                route = "FEEDBACK",
                content = FeedbackRouteContent(navController)
            )
        }
    )
}
