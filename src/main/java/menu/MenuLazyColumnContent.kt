/*
 * Fills the home LazyColumn with two items in order: the help card, then the media counts row.
 * Because it is a function object, it can be passed directly as LazyColumn's content. Each call
 * adds both items again with the captured state and callbacks.
 */
package menu

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import model.MenuType

class MenuLazyColumnContent(
    val menuItemsState: State<MenuItemsState>,
    val applicationContext: Context,
    val lifecycle: Lifecycle,
    val onMenuSelected: (MenuType) -> Unit,
    val showAdState: MutableState<Boolean>,
    val adShownState: MutableState<Boolean>
            ) : (LazyListScope) -> Unit {
    override fun invoke(it: LazyListScope) {

        // Reuses the shared lambda held by VaultHomeHelpCard instead of building a new one here.
        it.item(content = VaultHomeHelpCard.itemContentLambda)
        it.item {
            MenuCountsItem(
                menuItemsState,
                applicationContext,
                lifecycle,
                onMenuSelected,
                showAdState,
                adShownState
            )
        }
    }
}
