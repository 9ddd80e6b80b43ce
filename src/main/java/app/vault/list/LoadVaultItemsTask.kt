package app.vault.list

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import ads.nativead.SortOrder

internal class LoadVaultItemsTask(private val viewModel: VaultListViewModel, private val extensions: List<String>){
    /**
     * Suspends for as long as the flows keep emitting. combine waits for one value from each of
     * the four flows, then rebuilds the whole state whenever any one of them changes.
     */
    suspend fun run(){
        // 데이터 합치기
        val groupByFlow = viewModel.sortPreferences
        val orderFlow = viewModel.orderPreferences.map { it ?: SortOrder.DESC }
        val checkedFlow = viewModel.checkedFilesFlow
        val storedFilesFlow = viewModel.fileStore.observeFiles(extensions)

        // An item counts as checked when its vaultPath is in files. The selection therefore lasts
        // across every re-listing of storedFiles.
        combine(groupByFlow, orderFlow, checkedFlow, storedFilesFlow) { prefs, sortOrder, files, storedFiles ->
            VaultListState(
                prefs,
                sortOrder,
                storedFiles.map { file ->
                    VaultFileModel(
                        vaultPath = file.vaultPath,
                        name = file.name,
                        extension = file.extension,
                        size = file.size,
                        lastModified = file.lastModified,
                        mimeType = file.mimeType,
                        mimeMainType = file.mimeMainType,
                        mimeSubType = file.mimeSubType,
                        duration = file.duration,
                        modifiedAt = file.modifiedAt,
                        createdAt = file.createdAt,
                        checked = file.vaultPath in files
                    )
                }
            )
        }.collect { combinedState ->
            viewModel.uiState.value = combinedState
        }
    }
}

/** Whether one of these files has the vault path; the selection is kept as file models. */
private operator fun List<VaultFileModel>.contains(vaultPath: String) = any { it.vaultPath == vaultPath }
