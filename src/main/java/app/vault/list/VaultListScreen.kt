/*
 * Renders one category's vault files as a grouped, sortable list whose state comes from
 * VaultListViewModel's StateFlow, so every change there recomposes the screen. Each recomposition
 * counts the checked files again and regroups the files through groupFiles, which sorts by the
 * chosen key, reverses the order if asked, then splits the files into named groups. Images and
 * videos show as card rows of three, other categories as one row per file, and both pass check
 * changes to viewModel.setChecked. Two saveable flags handed to RestoreClickAction drive a loading
 * screen that replaces everything and a success dialog. titleOf and pickerTypesOf map the category
 * to a title resource and to picker MIME types.
 */
package app.vault.list

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ads.nativead.GroupBy
import ads.nativead.LoadingScreen
import ads.nativead.MediaTopBar
import ads.nativead.SortOrder
import ads.nativead.fileCard
import ads.nativead.fileListItem
import app.R
import app.ads.LazyRowHelper
import app.model.FileType
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The vault's files of one category. Import opens the system document picker and moves the picked
 * documents into the vault; checked files can be restored to the category's public folder, after
 * which onGotoVaultResultClicked is called. A tap on a file opens it in the player (a grid card
 * is checked by its first tap).
 */
@Composable
fun VaultListScreen(
    menuType: FileType,
    onGotoBackClicked: () -> Unit,
    gotoPlayerHandler: (VaultFileModel) -> Unit,
    onGotoVaultResultClicked: (FileType) -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // The factory is used only when the current ViewModelStoreOwner has no VaultListViewModel yet;
    // otherwise the existing instance is returned.
    val viewModel: VaultListViewModel = viewModel(factory = VaultListViewModelFactory(menuType))
    val state by viewModel.state.collectAsState()
    // Both flags are passed to RestoreClickAction and survive configuration changes through
    // rememberSaveable; isRestoring swaps the whole screen for a loading screen.
    val isRestoring = rememberSaveable { mutableStateOf(false) }
    val showSuccessDialog = rememberSaveable { mutableStateOf(false) }
    val files = state.vaultFiles
    // This count is made again on each recomposition and feeds the top bar, the restore label and
    // the button's enabled state.
    val selectedCount = files.count { it.checked }

    // The picker returns an empty list when the user cancels, and the check below then does
    // nothing.
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris: List<Uri> ->
        if (uris.isNotEmpty()) {
            // The import runs off the main thread in the composition's scope, which is cancelled
            // if this screen leaves composition.
            scope.launch(Dispatchers.IO) {
                ImportDocumentsCoroutine(viewModel, uris, scope, context).run()
            }
        }
    }

    // The dialog is composed before the isRestoring check, so it can still show on top of the
    // loading screen.
    if (showSuccessDialog.value) {
        AlertDialog(
            onDismissRequest = { showSuccessDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showSuccessDialog.value = false }) { Text(stringResource(R.string.close)) }
            },
            text = { Text(stringResource(R.string.warning_files_saved)) },
        )
    }

    if (isRestoring.value) {
        LoadingScreen()
        // Returning here skips the Scaffold, so the top bar, restore button, import button and
        // list are all absent while restoring.
        return
    }

    // The title appends the file count, so five images give the images title followed by " (5)";
    // onDelete is null, and a sort choice is saved through viewModel.saveSortBy.
    Scaffold(
        topBar = {
            MediaTopBar(
                stringResource(titleOf(menuType)) + " (" + files.size + ")",
                onGotoBackClicked,
                selectedCount,
                null,
                state.groupBy,
                state.orderDirection,
                { groupBy, orderDirection -> scope.launch { viewModel.saveSortBy(groupBy, orderDirection) } },
            )
        },
        bottomBar = {
            // The restore button names how many files are checked.
            Button(
                onClick = RestoreClickAction(
                    context, scope, selectedCount, isRestoring, menuType,
                    viewModel, files, lifecycleOwner, showSuccessDialog, onGotoVaultResultClicked,
                ),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp).fillMaxWidth().height(48.dp),
                enabled = selectedCount != 0,
                shape = CircleShape,
            ) {
                VaultListComposables.restoreButtonText()
                Spacer(Modifier.width(8.dp))
                // The button is disabled at zero, so an enabled button always shows a count of at
                // least one.
                Text(selectedCount.toString())
            }
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { Text(stringResource(R.string.vault_import)) },
                icon = VaultListComposables.addIcon,
                onClick = { importLauncher.launch(pickerTypesOf(menuType)) },
            )
        },
        contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top),
    ) { paddingValues ->
        Box(Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
            // An empty list shows only the centered empty-state text, with no group headers.
            if (files.isEmpty()) {
                Text(stringResource(R.string.empty_nav_state))
            } else {
                LazyColumn(Modifier.fillMaxSize()) {
                    // Each group emits one header item followed by its files, in the order that
                    // groupFiles returns them.
                    groupFiles(files, state.groupBy, state.orderDirection).forEach { (groupName, group) ->
                        item { with(GroupHeaderContent(groupName, group)) { Content() } }
                        // Only images and videos use the card grid; audio and documents use single
                        // list rows.
                        if (menuType == FileType.IMAGE || menuType == FileType.VIDEO) {
                            // Rows of three, each keyed by the paths it shows.
                            LazyRowHelper.LazyRow(this, group.size, VaultRowPathsJoiner(group), null, Modifier.padding(horizontal = 8.dp)) { index ->
                                val file = group[index]
                                // Both selected and checked come from file.checked, so a card's
                                // highlight follows its check state.
                                fileCard(
                                    selected = file.checked,
                                    path = file.vaultPath,
                                    checked = file.checked,
                                    onCheckedChange = { checked -> viewModel.setChecked(file, checked) },
                                    onClick = { gotoPlayerHandler(file) },
                                )
                            }
                        } else {
                            // Compose rejects duplicate keys in one lazy list, so each vaultPath
                            // must be unique among the shown files.
                            items(group.size, key = { index -> group[index].vaultPath }) { index ->
                                val file = group[index]
                                fileListItem(
                                    menuType = menuType,
                                    path = file.vaultPath,
                                    name = file.name,
                                    size = file.size,
                                    modified = file.lastModified,
                                    checked = file.checked,
                                    onCheckedChange = { checked -> viewModel.setChecked(file, checked) },
                                    onClick = { gotoPlayerHandler(file) },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The list's title for a category. */
private fun titleOf(menuType: FileType): Int = when (menuType) {
    // As an expression over the enum with no else branch, this when must name every FileType, so a
    // new category fails to compile until it is mapped here.
    FileType.IMAGE -> R.string.type_images
    FileType.VIDEO -> R.string.type_videos
    FileType.AUDIO -> R.string.type_audios
    FileType.DOCUMENT -> R.string.type_documents
}

/** The MIME types the document picker offers for a category; documents are text and application files. */
private fun pickerTypesOf(menuType: FileType): Array<String> = when (menuType) {
    FileType.IMAGE -> arrayOf("image/*")
    FileType.VIDEO -> arrayOf("video/*")
    FileType.AUDIO -> arrayOf("audio/*")
    // Documents accept two MIME wildcards, matching the text and application main types that
    // MenuViewModel counts as documents.
    FileType.DOCUMENT -> arrayOf("text/*", "application/*")
}

/**
 * The files sorted by the chosen key and direction, then grouped: by the name's first letter, by
 * size (up to 1 MB, up to 10 MB, larger) or by the day they were last modified.
 */
private fun groupFiles(files: List<VaultFileModel>, groupBy: GroupBy, order: SortOrder): Map<String, List<VaultFileModel>> {
    // sortedBy is stable, so files with equal keys keep the order they had in state.vaultFiles.
    val ascending = when (groupBy) {
        // Lowercasing makes the name order ignore case, so "apple" comes before "Banana".
        GroupBy.NAME -> files.sortedBy { it.name.lowercase() }
        GroupBy.SIZE -> files.sortedBy { it.size }
        GroupBy.DATE -> files.sortedBy { it.lastModified }
    }
    // Reversing the ascending list also reverses the order of ties.
    val sorted = if (order == SortOrder.ASC) ascending else ascending.reversed()
    // The day label uses the device's time zone, so a lastModified of 0 reads 1970-01-01 under UTC
    // but 1969-12-31 under UTC-5.
    val day = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault())
    // Kotlin's groupBy keeps groups in the order in which their first file appears, so the group
    // order follows the sort direction.
    return sorted.groupBy { file ->
        when (groupBy) {
            // An empty name yields an empty group label; "apple" goes under "A".
            GroupBy.NAME -> file.name.take(1).uppercase()
            GroupBy.SIZE -> when {
                // 1048576 is 1024 × 1024 bytes and 10485760 is ten times that, so a 5,000,000-byte
                // file lands in "< 10MB".
                file.size <= 1048576L -> "< 1MB"
                file.size <= 10485760L -> "< 10MB"
                else -> ">= 10MB"
            }
            // lastModified is read as milliseconds since the epoch.
            GroupBy.DATE -> day.format(Instant.ofEpochMilli(file.lastModified))
        }
    }
}
