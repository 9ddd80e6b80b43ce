/*
 * Handles a failed export: it clears the progress flag, toasts the exception message and logs it.
 */
package app.bin.list

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.core.AppPreferences
import kotlin.math.min

class ExportErrorCoroutine(
    private val context: Context,
    private val exception: Exception,
    private val exporting: MutableState<Boolean>,
) {
    fun run() {
        exporting.value = false
        Toast.makeText(context, exception.message, Toast.LENGTH_LONG).show()

        // A null message logs as "blank", and longer ones keep only their first 100 characters, so
        // a 250-character message logs characters 0 to 99.
        val message = exception.message ?: "blank"
        val bundle = Bundle().apply {
            putString(
                "param1",
                message.substring(
                    0,
                    min(message.length, 100),
                ),
            )
        }
        AppPreferences.getFirebaseAnalytics().logEvent(bundle, "d_bin_list_screen_export_on_error")
    }
}
