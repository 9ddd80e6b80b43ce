package app.media.preview

import androidx.compose.runtime.mutableStateOf

class FileViewState {
    val dataState = mutableStateOf(FileViewData())
    val visibleState = mutableStateOf(true)
    val hiddenState = mutableStateOf(true)
    val helper = CoroutineUtils()

    /**
     * hideContent and showContent always leave the two flags opposite, though both start as true.
     */
    fun hideContent() {
        visibleState.value = false
        hiddenState.value = true
    }

    fun showContent() {
        visibleState.value = true
        hiddenState.value = false
    }
}
