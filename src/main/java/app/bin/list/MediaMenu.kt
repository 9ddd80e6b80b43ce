/*
 * Lists the recycle bin's files of one menu type and lets the user sort, select, delete and
 * restore them. MediaMenuScreen reads state from BinListViewModel and keeps only the files whose
 * mime main type fits the menu. It hands them to GroupedMediaList, which sorts them, groups them
 * under headers and lays out each group as a grid or a list. Selection lives on each file's
 * isChecked flag. The screen keeps only selectedCount, recounted through onCheckedCount and reset
 * after a delete or an export. During an export, LoadingScreen replaces the whole Scaffold until
 * viewModel.export returns.
 */
package app.bin.list

import android.annotation.SuppressLint
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import common.GroupBy
import common.LoadingScreen
import common.MediaTopBar
import common.MessageDialog
import common.SortOrder
import grid.gridItems
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import mediatype.MenuType
import mediatype.MimeType
import app.R

/**
 * Disabled while nothing is selected. The label appends the count, so three selected files read as
 * the restore_selected text followed by " (3)".
 */
@Composable
fun ExportButton(selectedCount: Int, onExport: () -> Unit) {
    Button(
        onClick = onExport,
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 15.dp)
            .fillMaxWidth()
            .height(48.dp),
        enabled = selectedCount != 0,
        shape = CircleShape,
    ) {
        Text(text = stringResource(R.string.restore_selected) + " ($selectedCount)")
    }
}

/**
 * Silences lint's API-level check for this function, which formats date headers with java.time.
 */
@SuppressLint("NewApi")
@Composable
fun GroupedMediaList(
    modifier: Modifier,
    modelList: List<RecycledFile>,
    groupBy: GroupBy,
    orderDirection: SortOrder,
    menuType: MenuType,
    onCheckedCount: () -> Unit,
    onItemClick: (RecycledFile) -> Unit
) {
    // Sorting and grouping happen inside the LazyColumn content lambda, so they run again over the
    // full modelList each time that lambda runs.
    LazyColumn(modifier) {
        // sortedBy and sortedByDescending are stable, so files with equal keys keep modelList's
        // order; two 500-byte files stay in their incoming order.
        val sortedList = when (groupBy) {
            GroupBy.NAME -> if (orderDirection == SortOrder.ASC) modelList.sortedBy { it.name }
            else modelList.sortedByDescending { it.name }
            GroupBy.SIZE -> if (orderDirection == SortOrder.ASC) modelList.sortedBy { it.size }
            else modelList.sortedByDescending { it.size }
            // Dates compare in time order, so DESC puts the newest file first and the newest day's
            // header on top.
            GroupBy.DATE -> if (orderDirection == SortOrder.ASC) modelList.sortedBy { it.date }
            else modelList.sortedByDescending { it.date }
        }
        // groupBy keeps the order in which keys first appear, so headers follow the sort above and
        // each group stays sorted internally.
        val groupedList = sortedList.groupBy {
            when (groupBy) {
                // Groups by the uppercased first character of the name; first() throws on an empty
                // name.
                GroupBy.NAME -> it.name.first().toString().uppercase()
                // Bounds are inclusive: sizes up to 1,048,576 bytes land in "< 1MB", 1,048,577 to
                // 10,485,760 bytes in "< 10MB", and anything larger in ">= 10MB".
                GroupBy.SIZE -> when (it.size) {
                    in 0..1048576L -> "< 1MB"
                    in 1048577..10485760L -> "< 10MB"
                    else -> ">= 10MB"
                }
                // Groups by calendar day, so items from the same day share one header whatever
                // their time.
                GroupBy.DATE -> it.date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            }
        }
        // Each group adds one header item followed by its file items, so headers and files
        // alternate in a single lazy list.
        groupedList.forEach { (header, groupModels) ->
            item {
                GroupHeaderItem(header, groupModels)
            }
            // Images and videos are shown as a grid, except on API 28
            if (Build.VERSION.SDK_INT != 28 && (menuType == MenuType.IMAGE || menuType == MenuType.VIDEO)) {
                // Keys let the lazy list track cells across re-sorts; here the key function comes
                // from RowPathsJoiner over this group's files.
                gridItems(
                    groupModels.size,
                    key = RowPathsJoiner(groupModels),
                    modifier = Modifier.padding(horizontal = 8.dp)
                ) { index ->
                    BinGridCell(
                        groupModels[index],
                        menuType,
                        onCheckedCount,
                        onItemClick
                    )
                }
            } else {
                // Each file becomes its own item, and PathAt over the group's files supplies its
                // key.
                items(
                    count = groupModels.size,
                    key = PathAt(groupModels)
                ) { index ->
                    BinListRow(
                        groupModels[index],
                        menuType,
                        onCheckedCount,
                        onItemClick
                    )
                }
            }
        }
    }
}

/**
 * Composes either the file list or, during an export, LoadingScreen alone. The error flag, the
 * delete-dialog flag and selectedCount use rememberSaveable, so they are restored when the
 * activity is recreated.
 */
@Composable
fun MediaMenuScreen(
    menuType: MenuType,
    onBack: () -> Unit,
    onPlayer: (RecycledFile) -> Unit,
    onExportResult: (MenuType) -> Unit
) {
    var showError by rememberSaveable { mutableStateOf(false) }
    // Plain remember, so unlike the dialog flags this one is not restored when the activity is
    // recreated.
    var isExporting by remember { mutableStateOf(false) }
    // Set only by a failed export; dismissing the dialog just clears the flag and leaves the
    // selection as it was.
    if (showError) {
        MessageDialog(R.string.bin_export_failed) { showError = false }
    }
    // The factory is used only when no BinListViewModel exists yet for this owner; menuType
    // reaches the view model at that point.
    val viewModel: BinListViewModel = viewModel(factory = BinListViewModelFactory(menuType))
    val uiState by viewModel.uiState.collectAsState()
    // Keep only the models whose mime type belongs to this menu
    val models = uiState.models.filter { model ->
        val mimeType = MimeType.valueOf(model.mimeMainType.uppercase())
        // mimeMainType is uppercased before valueOf, so "image" matches MimeType.IMAGE; a main
        // type with no entry makes valueOf throw. Documents accept two kinds, so text/plain and
        // application/pdf both stay.
        when (menuType) {
            MenuType.IMAGE -> mimeType == MimeType.IMAGE
            MenuType.VIDEO -> mimeType == MimeType.VIDEO
            MenuType.AUDIO -> mimeType == MimeType.AUDIO
            MenuType.DOCUMENT -> mimeType == MimeType.TEXT || mimeType == MimeType.APPLICATION
        }
    }
    // The initial value is computed only once and is kept across configuration changes; later
    // updates come from onCheckedCount, delete and export.
    var selectedCount by rememberSaveable { mutableStateOf(models.count { it.isChecked }) }
    // Coroutines launched from this scope are cancelled when MediaMenuScreen leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    var showDeleteDialog by rememberSaveable { mutableStateOf(false) }
    if (showDeleteDialog) {
        // The title counts the checked files at the moment it composes, while OK filters the
        // checked files again when it is pressed.
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteDialog = false
                    scope.launch {
                        // Deletes the items that are checked when OK is pressed. The count is
                        // reset only after delete returns.
                        viewModel.delete(models.filter { it.isChecked })
                        selectedCount = 0
                    }
                }) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            title = {
                Text(text = stringResource(R.string.bin_delete_title, models.count { it.isChecked }))
            },
            text = {
                Text(text = stringResource(android.R.string.dialog_alert_title))
            },
        )
    }
    // While isExporting is true, the whole Scaffold with its list leaves composition and
    // LoadingScreen takes its place.
    if (!isExporting) {
        Scaffold(
            topBar = {
                val titleRes = when (menuType) {
                    // An exhaustive when over MenuType, so a new menu type needs its own title
                    // here as well as its own case in the mime filter above.
                    MenuType.IMAGE -> R.string.bin_title_images
                    MenuType.VIDEO -> R.string.bin_title_videos
                    MenuType.AUDIO -> R.string.bin_title_audio
                    MenuType.DOCUMENT -> R.string.bin_title_documents
                }
                MediaTopBar(
                    stringResource(titleRes) + " (" + models.size + ")",
                    onBack,
                    selectedCount,
                    { showDeleteDialog = true },
                    uiState.groupBy,
                    uiState.orderDirection,
                    { groupBy, orderDirection ->
                        scope.launch { viewModel.sort(groupBy, orderDirection) }
                    }
                )
            },
            contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top)
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // When the filter leaves nothing, only the placeholder image is shown, with no
                // export button.
                if (models.isEmpty()) {
                    // No content description is given, so screen readers skip the empty-bin
                    // picture.
                    Image(painter = painterResource(id = R.mipmap.bin_empty), contentDescription = null)
                } else {
                    // weight(1f) gives the list the space left over, which keeps the 48dp export
                    // button pinned below it.
                    GroupedMediaList(
                        Modifier.weight(1f),
                        models,
                        uiState.groupBy,
                        uiState.orderDirection,
                        menuType,
                        onCheckedCount = { selectedCount = models.count { it.isChecked } },
                        onItemClick = onPlayer
                    )
                    // Composition locals can only be read during composition, so the lifecycle is
                    // captured here for use inside the coroutine below.
                    val lifecycle = LocalLifecycleOwner.current.lifecycle
                    ExportButton(selectedCount) {
                        // This swaps the Scaffold for LoadingScreen. The coroutine scope belongs
                        // to MediaMenuScreen, which stays composed, so the export keeps running.
                        isExporting = true
                        scope.launch {
                            // The checked files are collected when the coroutine starts; with 3 of
                            // 10 checked, export receives a list of 3.
                            val exported = viewModel.export(context, models.filter { it.isChecked }, lifecycle)
                            // The flag is cleared on both success and failure so the list comes
                            // back either way.
                            isExporting = false
                            // Only a successful export clears the count and tells the caller,
                            // passing back the menuType this screen was opened with.
                            if (exported) {
                                selectedCount = 0
                                onExportResult(menuType)
                            } else {
                                // The selection is left as it was, so the same files are still
                                // checked for another try.
                                showError = true
                            }
                        }
                    }
                }
            }
        }
    } else {
        // Fills the screen until the export coroutine sets isExporting back to false.
        LoadingScreen()
    }
}
