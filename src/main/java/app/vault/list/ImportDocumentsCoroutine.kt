/*
 * Runs a document import through the view model and, if it throws, shows the exception's message
 * in a long toast. The toast is launched on the main dispatcher of the given scope, so run itself
 * may be called from any dispatcher.
 */
package app.vault.list

import android.content.Context
import android.net.Uri
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImportDocumentsCoroutine(
    private val viewModel: VaultListViewModel,
    private val uris: List<Uri>,
    private val scope: CoroutineScope,
    private val context: Context,
) {
    suspend fun run() {
        try {
            viewModel.onImport(uris)
        } catch (ex: Exception) {
            scope.launch(Dispatchers.Main) {
                ImportErrorToastCoroutine(context, ex).run()
            }
        }
    }

    class ImportErrorToastCoroutine(
        private val context: Context,
        private val exception: Exception,
    ) {
        suspend fun run() {
            Toast.makeText(context, exception.message, Toast.LENGTH_LONG).show()
        }
    }
}
