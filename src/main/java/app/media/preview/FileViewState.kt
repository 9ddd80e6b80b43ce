package app.media.preview

import androidx.compose.runtime.mutableStateOf

class FileViewState {
    val dataState = mutableStateOf(FileViewData())
    val visibleState = mutableStateOf(true)
    val hiddenState = mutableStateOf(true)
    val helper = CoroutineUtils()

    /** Read by the image viewer's double tap, which changes nothing; nothing sets it. */
    val currentSlideDirection = mutableStateOf(0)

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

/** What the file view shows; it holds nothing of its own yet. */
class FileViewData
