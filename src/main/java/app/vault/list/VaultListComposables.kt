/*
 * Provides shared Compose lambdas for dialog button labels and the add icon, each reading its
 * label from string resources so it follows the device locale.
 */
package app.vault.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

object VaultListComposables {
    /**
     * The RowScope receiver lets save and cancel be passed directly as a button's content, while
     * the delete and restore labels take no receiver.
     */
    val confirmButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_core_all_save_text))
    }
    val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_core_all_cancel_text))
    }
    val deleteButtonText: @Composable () -> Unit = {
        Text(stringResource(R.string.common_core_all_delete_text))
    }
    val restoreButtonText: @Composable () -> Unit = {
        Text(stringResource(R.string.bin_core_all_restore_text))
    }

    val addIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, "")
    }
}
