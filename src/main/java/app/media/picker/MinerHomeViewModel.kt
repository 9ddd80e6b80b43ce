package app.media.picker

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppRegistry
import app.media.model.MediaFile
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

    /** Starts a scan of external storage ([ScanTask]) in [scanJob], unless one is running. */
    fun scanIfNecessary() {
        if (scanJob?.isActive == true) return
        scanJob = viewModelScope.launch(Dispatchers.IO) { ScanTask(this@MinerHomeViewModel).run() }
    }

    /**
     * Stops a running scan. The state is STOP before the job sees the cancellation, so the scan
     * ends as stopped rather than failed.
     */
    fun stopScanning() {
        minerState.value = MinerState.STOP
        scanJob?.cancel()
    }
}
