/*
 * Passes a group's name and its file count to groupHeader, drawn as an item inside a lazy list.
 */
package app.vault.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ads.nativead.groupHeader

class GroupHeaderContent(
    private val groupName: String,
    private val files: List<VaultFileModel>,
) {
    @Composable
    fun LazyItemScope.Content() {
        groupHeader(groupName, files.size)
    }
}
