/*
 * Adapts the platform's floating text-selection ActionMode to a TextActionModeMenu. Menu creation,
 * item clicks, teardown and the content rectangle are all forwarded to the delegate.
 */
package app.selection

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

import app.selection.TextActionModeMenu.Companion.updateMenuItem

/**
 * An implementation of [ActionMode.Callback2] used to display a menu of actions when text is selected.
 *
 * @param delegate The [TextActionModeMenu] that defines the menu items and their onclick listeners.
 */
internal class ActionModeCallbackAdapter(private val delegate: TextActionModeMenu) :
    ActionMode.Callback2() {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        delegate.populateMenu(mode, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Returning false when either argument is null leaves the menu unchanged.
        if (mode == null || menu == null) {
            return false
        }
        // Re-syncs every item each time the menu is prepared, so callbacks changed on the delegate
        // add or remove their items.
        menu.updateMenuItem(1, delegate.onCopy)
        menu.updateMenuItem(2, delegate.onPaste)
        menu.updateMenuItem(3, delegate.onCut)
        menu.updateMenuItem(4, delegate.onSelectAll)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = delegate.handleItemClick(mode, item)

    override fun onDestroyActionMode(mode: ActionMode?) {
        delegate.onDestroy?.invoke()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        // The float bounds are truncated by toInt, so 10.9 becomes 10.
        delegate.contentRect.also { contentRect ->
            outRect?.set(contentRect.left.toInt(), contentRect.top.toInt(), contentRect.right.toInt(), contentRect.bottom.toInt())
        }
    }
}
