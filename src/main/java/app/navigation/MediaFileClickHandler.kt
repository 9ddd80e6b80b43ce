/*
 * Row click handler. It logs an analytics event with the file's name, MIME type and duration in
 * seconds, then passes the file's path and type to onSelect, in that order.
 */
package app.navigation

import android.os.Bundle
import app.core.AppPreferences
import app.media.model.MediaFile

class MediaFileClickHandler(
    private val onSelect: (String, String) -> Unit
) : (MediaFile) -> Unit {

    override fun invoke(mediaFile: MediaFile) {

        val bundle = Bundle().apply {
            putString("param1", mediaFile.name)
            putString("param2", mediaFile.mimeType)
            putLong("param3", mediaFile.duration.seconds)
        }
        AppPreferences.firebaseAnalytics.logEvent(
            bundle,
            "d_miner_list_screen_goto_player"
        )


        onSelect(mediaFile.path, mediaFile.type)
    }
}
