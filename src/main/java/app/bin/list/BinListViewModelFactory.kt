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
            FileType.IMAGES -> listOf("IMAGE".lowercase(Locale.ROOT))
            FileType.VIDEOS -> listOf("VIDEO".lowercase(Locale.ROOT))
            FileType.AUDIOS -> listOf("AUDIO".lowercase(Locale.ROOT))
            // Documents cover both text and application MIME types, so both prefixes are included.
            FileType.TEXT -> listOf(
                "TEXT".lowercase(Locale.ROOT),
                "APPLICATION".lowercase(Locale.ROOT),
            )
        }
        // This factory always builds BinListViewModel, whatever modelClass asks for.
        return BinListViewModel(extensions) as T
    }
}
