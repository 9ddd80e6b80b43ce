/*
 * Draws the media type selector with the current numbers of image, video, audio and document
 * files, then a 20 dp gap. Each tap goes to a MenuItemClickHandler built with the same ad flags,
 * which may run an interstitial countdown before it navigates.
 */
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
import app.media.picker.MediaTypeSelector

@Composable
fun MenuCountsItem(
    menuItemsState: State<MenuItemsState>,
    applicationContext: Context,
    lifecycle: Lifecycle,
    onMenuSelected: (MenuType) -> Unit,
    showAdState: MutableState<Boolean>,
    adShownState: MutableState<Boolean>
) {
    // Reading value here subscribes this composable to the state, so new counts cause a
    // recomposition.
    val menuItems = menuItemsState.value
    MediaTypeSelector(
        menuItems.imageFiles.size,
        menuItems.videoFiles.size,
        menuItems.audioFiles.size,
        menuItems.docFiles.size,
        MenuItemClickHandler(applicationContext, lifecycle, onMenuSelected, showAdState, adShownState)
    )

    Spacer(Modifier.height(20.dp))
}
