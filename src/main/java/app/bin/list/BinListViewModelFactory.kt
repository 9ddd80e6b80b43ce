/*
 * Builds the bin list view model for one file type, passing it the lowercase MIME main types to
 * show.
 */
package app.bin.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.util.Locale
import filetype.FileType

class BinListViewModelFactory(
    private val fileType: FileType,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // MIME type prefixes of the files shown for this file type
        val extensions = when (fileType) {
            FileType.IMAGE -> listOf("IMAGE".lowercase(Locale.ROOT))
            FileType.VIDEO -> listOf("VIDEO".lowercase(Locale.ROOT))
            FileType.AUDIO -> listOf("AUDIO".lowercase(Locale.ROOT))
            // Order matters here: the view model picks its category from the first entry, and
            // "text" reaches its document branch.
            FileType.DOCUMENT -> listOf(
                "TEXT".lowercase(Locale.ROOT),
                "APPLICATION".lowercase(Locale.ROOT),
            )
        }
        return BinListViewModel(extensions) as T
    }
}
