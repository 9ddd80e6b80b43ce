/*
 * Publishes the bin's files grouped by category, merging four store observations into one state
 * flow for the home screen.
 */
package ui.bin.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppRegistry
import store.BinFileStore
import mediatype.MimeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class BinHomeViewModel(binFileStore: BinFileStore = AppRegistry.binFileStore) : ViewModel() {
    private val fileStore = binFileStore
    /**
     * Starts empty, so counts read zero until every category flow has emitted.
     */
    val binFiles = MutableStateFlow(BinHomeUiState())

    init {
        // Runs on IO and collects until viewModelScope is cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            val imageFiles =
                fileStore.observeFiles(listOf(MimeType.IMAGE.name.lowercase()))
            val videoFiles =
                fileStore.observeFiles(listOf(MimeType.VIDEO.name.lowercase()))
            val audioFiles =
                fileStore.observeFiles(listOf(MimeType.AUDIO.name.lowercase()))
            val docFiles =
                fileStore.observeFiles(
                    listOf(
                        MimeType.TEXT.name.lowercase(),
                        MimeType.APPLICATION.name.lowercase()
                    )
                )
            // combine waits for all four flows, then rebuilds the state on any change; the
            // constructor reference maps them positionally to images, videos, audio, docs.
            val countFlow = combine(
                imageFiles,
                videoFiles,
                audioFiles,
                docFiles,
                ::BinHomeUiState
            ).catch { throw it }

            countFlow.collect { result ->
                binFiles.value = result
            }
        }
    }
}
