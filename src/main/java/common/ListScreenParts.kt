package common

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

/*
 * The names the bin list (app.bin.list.MediaMenu) uses for the shared list-screen parts in
 * ads.nativead; each hands on to the one there.
 */

typealias GroupBy = ads.nativead.GroupBy

typealias SortOrder = ads.nativead.SortOrder

@Composable
fun LoadingScreen() = ads.nativead.LoadingScreen()

@Composable
fun MediaTopBar(
    title: String,
    onBack: () -> Unit,
    selectedCount: Int,
    onDelete: (() -> Unit)?,
    groupBy: GroupBy,
    orderDirection: SortOrder,
    onSort: (GroupBy, SortOrder) -> Unit,
) = ads.nativead.MediaTopBar(title, onBack, selectedCount, onDelete, groupBy, orderDirection, onSort)

@Composable
fun MessageDialog(@StringRes message: Int, onDismiss: () -> Unit) = ads.nativead.MessageDialog(message, onDismiss)
