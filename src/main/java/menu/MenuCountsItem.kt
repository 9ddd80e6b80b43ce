package menu

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import model.MenuType
import app.media.picker.MediaTypeSelector as MenuCounts

@Composable
fun MenuCountsItem(
    menuItemsState: State<MenuItemsState>,
    applicationContext: Context,
    lifecycle: Lifecycle,
    onMenuSelected: (MenuType) -> Unit,
    showAdState: MutableState<Boolean>,
    readyToDisplayMenu: MutableState<Boolean>
) {
    // Reading value here makes this item recompose when the menus change. Only the four list sizes
    // are passed on.
    val ze = menuItemsState.value
    MenuCounts(
        ze.noodleMenus.size,
        ze.fishMenus.size,
        ze.friedMenus.size,
        ze.alcoholMenus.size,
        MenuItemClickHandler(applicationContext, lifecycle, onMenuSelected, showAdState, readyToDisplayMenu)
    )

    Spacer(Modifier.height(20.dp))
}
