package app.text

/** Menu item ids of the text action mode: items 1 copy, 2 paste, 3 cut, 4 select all get ids 0 to 3. */
internal object TextActionModeItems {
    fun toMenuItemId(item: Int): Int = item - 1
}
