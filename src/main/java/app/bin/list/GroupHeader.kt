/*
 * Draws a group's header composable, passing the group name and the number of files in the group
 * to groupHeader.
 */
package app.bin.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ads.nativead.groupHeader

class GroupHeader(
    private val groupName: String,
    private val items: List<RecycledFile>
) : @Composable (LazyItemScope) -> kotlin.Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        groupHeader(groupName, items.size)
    }

}
