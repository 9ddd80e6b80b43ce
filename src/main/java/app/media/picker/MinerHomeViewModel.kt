package app.media.picker

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MinerHomeViewModel : ViewModel() {

    val application: Application = AppRegistry.getApplication()

    val minerState = MutableStateFlow(MinerState.INIT)

    val imageFiles = MutableStateFlow(setOf<MediaFile>())
    val videoFiles = MutableStateFlow(setOf<MediaFile>())
    val audioFiles = MutableStateFlow(setOf<MediaFile>())
    val documentFiles = MutableStateFlow(setOf<MediaFile>())

    val uiState = MutableStateFlow(MinerHomeState())

    var scanJob: Job? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            combine(minerState, imageFiles, videoFiles, audioFiles, documentFiles) { minerState, imageFiles, videoFiles, audioFiles, documentFiles ->
                MinerHomeState(minerState, imageFiles, videoFiles, audioFiles, documentFiles)
            }.collect {
                uiState.value = it
            }
        }
    }
}
