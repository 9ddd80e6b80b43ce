/*
 * Once, at construction, reads a file's name, size and modification time and detects its MIME type
 * on the IO dispatcher, then publishes the result through state.
 */
package app.media.preview

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.apache.tika.Tika
import app.media.model.MediaFile
import app.storage.FileUris

class PlayerViewModel(context: Context, filePath: String) : ViewModel() {
    val state = MutableStateFlow(PlayerState())

    init {
        viewModelScope.launch(Dispatchers.IO) {
            flow {
                val tika = Tika()
                val f = File(filePath)

                // An IOException keeps this fallback, and splitting it on the slash gives the
                // parts N and A.
                var mimeType = "N/A"

                try {
                    mimeType = tika.detect(filePath)
                } catch (e: IOException) {
                    // the placeholder type stays
                }

                // The major type is the text before the first slash and the subtype the text after
                // it, so video/mp4 gives video and mp4.
                val fileInfo = MediaFile(
                    filePath,
                    f.name,
                    f.extension,
                    f.length(),
                    f.lastModified(),
                    mimeType,
                    mimeType.split("/")[0],
                    mimeType.split("/")[1]
                )

                // Only video and audio files get a URI from FileUris; for image/png the check
                // fails and the uri stays as MediaFile sets it.
                if (fileInfo.mediaType == "VIDEO".lowercase() || fileInfo.mediaType == "AUDIO".lowercase()) {
                    fileInfo.uri = FileUris.uriFor(context, f)
                }

                // The flow emits a single state, and the collector copies it into state.value.
                emit(PlayerState(fileInfo))
            }.collect { p ->
                state.value = p
            }
        }
    }
}
