package app.selection

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

import androidx.compose.ui.geometry.Rect

import app.text.TextActionModeItems

/**
 * The menu shown when text is selected.
 *
 * Holds the callbacks of the menu items; they may change while the [ActionMode] is shown and are
 * applied again when the menu is prepared.
 *
 * @param onDestroy Callback for when the ActionMode is destroyed.
 */
internal class TextActionModeMenu(val onDestroy: (() -> Unit)?) {
    /** The bounds reported for the selected content. */
    var contentRect = Rect.Zero
    /**
     * A null callback keeps its item out of the menu, or removes it when the menu is next
     * prepared.
     */
    var onCopy: (() -> Unit)? = null
    var onPaste: (() -> Unit)? = null
    var onCut: (() -> Unit)? = null
    var onSelectAll: (() -> Unit)? = null

    /** Handle item click events. Item ids 0 to 3 are copy, paste, cut and select all. */
    fun handleItemClick(
        mode: ActionMode?,
        item: MenuItem?
    ): Boolean = item!!.also {
        // These are the ids the items get from toMenuItemId in addMenuItem, not the 1-to-4 numbers
        // passed to it. Any other id returns false without finishing the mode, leaving the click
        // unhandled.
        when (it.itemId) {
            0 -> onCopy?.invoke()
            1 -> onPaste?.invoke()
            2 -> onCut?.invoke()
            3 -> onSelectAll?.invoke()
            else -> return false
        }
    }.run {
        // A handled click always closes the action mode.
        mode?.finish()
        true
    }

    /** Add a menu item for every action that has a callback. */
    fun populateMenu(mode: ActionMode?, menu: Menu?) {
        // A null menu or mode throws IllegalArgumentException, so the action mode is never created
        // half-populated.
        requireNotNull(menu) { "onCreateActionMode requires a non-null menu" }
        requireNotNull(mode) { "onCreateActionMode requires a non-null mode" }
        // Each item is added only when its callback is set.
        if (onCopy != null) addMenuItem(1, menu)
        if (onPaste != null) addMenuItem(2, menu)
        if (onCut != null) addMenuItem(3, menu)
        if (onSelectAll != null) addMenuItem(4, menu)
    }

    companion object {
        /** Add the menu item for [item] (1 copy, 2 paste, 3 cut, 4 select all) to the given [menu]. */
        fun addMenuItem(item: Int, menu: Menu) {
            // The item id doubles as its order, so copy (0) sorts before paste (1) even when
            // updateMenuItem adds items later. Any other id throws NoWhenBranchMatchedException.
            menu.add(
                Menu.NONE,
                TextActionModeItems.toMenuItemId(item),
                TextActionModeItems.toMenuItemId(item),
                when (TextActionModeItems.toMenuItemId(item)) {
                    0 -> android.R.string.copy
                    1 -> android.R.string.paste
                    2 -> android.R.string.cut
                    3 -> android.R.string.selectAll
                    else -> throw NoWhenBranchMatchedException()
                }
            ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        /**
         * Update the menu item. If the menu has this item but [onClick] is null, then remove the item
         * from the menu. If the menu has no such item but [onClick] is not null, then add the item.
         */
        fun Menu.updateMenuItem(
            item: Int,
            onClick: (() -> Unit)?
        ) {
            // findItem and removeItem take menu item ids, hence the conversion. Adding only when
            // absent keeps repeated prepares from duplicating an item.
            if (onClick != null && findItem(TextActionModeItems.toMenuItemId(item)) == null) {
                addMenuItem(item, this)
            } else if (onClick == null && findItem(TextActionModeItems.toMenuItemId(item)) != null) {
                removeItem(TextActionModeItems.toMenuItemId(item))
            }
        }
    }
}
