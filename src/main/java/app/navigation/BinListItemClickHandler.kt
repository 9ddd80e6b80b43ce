package app.navigation

import android.os.Bundle
import app.bin.list.RecycledFile
import app.core.AppPreferences

internal class BinListItemClickHandler(
    private val onResult: (String, String) -> Unit
) : (RecycledFile) -> Unit {
    override fun invoke(file: RecycledFile) {
        val bundle = Bundle()
        // Logs the path length, not the path itself, alongside the file name.
        bundle.putInt("param1", file.recyclePath.length)
        bundle.putString("param2", file.name)
        AppPreferences.getFirebaseAnalytics().logEvent("d_bin_list_screen_goto_player", bundle)
        // Runs after logging, passing the bin copy's path and its MIME main type (the player's extras).
        this.onResult(file.recyclePath, file.mimeMainType)
    }
}
