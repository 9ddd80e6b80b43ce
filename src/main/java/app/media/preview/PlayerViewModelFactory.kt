/*
 * Lets ViewModelProvider build a PlayerViewModel for one context and file path, whatever model
 * class it asks for.
 */
package app.media.preview

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PlayerViewModelFactory(private val context: Context, private val filePath: String) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PlayerViewModel(context, filePath) as T
    }
}
