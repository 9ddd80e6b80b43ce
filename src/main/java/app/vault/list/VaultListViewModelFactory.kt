package app.vault.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.FileType

class VaultListViewModelFactory(private val menuType: FileType): ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // DOCUMENT matches two MIME main types. Every other type matches its own lowercased name,
        // e.g. IMAGE gives "image".
        val extensions = when(menuType) {
            FileType.IMAGE -> listOf(menuType.name.lowercase())
            FileType.VIDEO -> listOf(menuType.name.lowercase())
            FileType.AUDIO -> listOf(menuType.name.lowercase())
            FileType.DOCUMENT -> listOf("TEXT".lowercase(), "APPLICATION".lowercase())
        }

        return VaultListViewModel(extensions) as T
    }
}
