package menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppRegistry
import app.vault.data.VaultFileStore
import com.evrovex.filerecovery.data.room.entity.VaultFileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import mediatype.MimeType

/**
 * The vault's files per category: images, videos, audio and documents (text and application).
 * Empty defaults make every count zero before the first emission.
 */
data class MenuItemsState(
    val imageFiles: List<VaultFileEntity> = emptyList(),
    val videoFiles: List<VaultFileEntity> = emptyList(),
    val audioFiles: List<VaultFileEntity> = emptyList(),
    val docFiles: List<VaultFileEntity> = emptyList(),
)

/** Keeps the vault home's counts in step with t_vault_file. */
class MenuViewModel(vaultFileStore: VaultFileStore = AppRegistry.vaultFileStore) : ViewModel() {
    private val state = MutableStateFlow(MenuItemsState())
    val menuItemsState: StateFlow<MenuItemsState> = state

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Types are matched by their lowercased enum names, as t_vault_file stores them.
            fun filesOf(vararg types: MimeType) = vaultFileStore.observeFiles(types.map { it.name.lowercase() })
            combine(
                filesOf(MimeType.IMAGE),
                filesOf(MimeType.VIDEO),
                filesOf(MimeType.AUDIO),
                filesOf(MimeType.TEXT, MimeType.APPLICATION),
                ::MenuItemsState
            ).collect { state.value = it }
        }
    }
}
