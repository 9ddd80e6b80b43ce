/*
 * Hosts the vault home screen: a scaffold with the home top bar and a lazy list of the help card
 * and media counts. Two saveable Boolean flags track whether the ad-loading dialog is open and
 * whether an ad has been shown. They are created here and passed down to the click handler and the
 * ad callback, which change them. Media counts come from the state flow of MenuViewModel.
 */
package menu

import app.R
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import ads.nativead.TopBars.homeTopBar
import ads.nativead.MessageDialog
import model.MenuType

@Composable
fun MenuScreen(onMenuSelected: (MenuType) -> Unit = NoOpMenuCallback,
               onSettingsClick: () -> Unit = NoOpAction
) {
    // rememberSaveable keeps the flag across configuration changes, so an open dialog is shown
    // again after recreation.
    val showAdState: MutableState<Boolean> = rememberSaveable(init = ShowAdStateProvider)
    val adShownState: MutableState<Boolean> = rememberSaveable(init = AdShownStateProvider)
    if (showAdState.value) {
        // Keyed on the state object, so the lambda is rebuilt only when that instance changes.
        // Dismissing only hides the dialog and leaves any running countdown alone.
        val onDismissRequest: () -> Unit = remember(showAdState) {
            {
                showAdState.value = false
            }
        }
        MessageDialog(R.string.txt_please_wait_ad_is_loading, onDismissRequest)
    }

    val applicationContext = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val viewModel: MenuViewModel = viewModel()
    val menuItemsState = viewModel.menuItemsState.collectAsState()

    Scaffold(
        topBar = { homeTopBar(onSettingsClick) },
        contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top)
    ){ paddingValues ->


        LazyColumn(
            modifier = Modifier.padding(paddingValues),
            content = MenuLazyColumnContent(
                menuItemsState,
                applicationContext,
                 lifecycle,
                 onMenuSelected,
                 showAdState,
                 adShownState
            ))

    }

}

/**
 * This default lets taps still pass through the ad logic, but selecting a menu then does nothing.
 */
object NoOpMenuCallback : (MenuType) -> Unit {
    override operator fun invoke(menuType: MenuType) {}
}

object NoOpAction : () -> Unit {
    override operator fun invoke() {}
}
/**
 * This is the initialiser that rememberSaveable calls. Both flags start false.
 */
object AdShownStateProvider : () -> MutableState<Boolean> {
    override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
object ShowAdStateProvider : () -> MutableState<Boolean> {
    override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
