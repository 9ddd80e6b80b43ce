/*
 * Factory that lets ViewModelProvider construct a MediaSaveViewModel for one file type from a
 * MinerHomeViewModel.
 */
package app.media.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.media.picker.MinerHomeViewModel
import app.media.type.FileType

class MinerListViewModelFactory(private val fileType: FileType, private val repository: MinerHomeViewModel) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and the unchecked cast fails if another ViewModel class is
        // requested.
        return MediaSaveViewModel(fileType,repository) as T
    }

}
