/*
 * Shows the media files of one FileType, grouped by key from the view model's filter state, and
 * lets the user select files and start recovery on them. MinerListScreen collects filterState from
 * MediaSaveViewModel, passes its mediaMap to MinerGroupedList, and sends sort and filter changes
 * back to the view model. Selection lives on each MediaFile's selected flag: rows flip it and call
 * onCheckedCount, which recounts into countSelected, and RecoverButton is enabled from that count.
 * While isRecovering is set a wait dialog is shown, and once isRecoverDone is set the whole list
 * is replaced by an empty state.
 */
package app.media.filter

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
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
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.media.picker.MinerHomeViewModel
import ads.nativead.EmptyStateContent
import ads.nativead.MessageDialog
import ads.nativead.fileListItem
import ads.nativead.searchSortBar
import app.R
import app.media.model.MediaFile
import app.model.FileType
import grid.gridItems as grid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun MinerListScreen(
    viewModelStoreOwner: ViewModelStoreOwner?,
    menuType: FileType,
    onBack: () -> Unit,
    onPlayer: (MediaFile) -> Unit,
    onRecoverResult: () -> Unit
) {
    val isRecovering = rememberSaveable { mutableStateOf(false) }
    val isRecoverDone = rememberSaveable { mutableStateOf(false) }
    // The caller's owner comes first, then the composition's local owner; with neither, the screen
    // throws instead of building a view model with no scope.
    val internalViewModelStoreOwner = viewModelStoreOwner ?: LocalViewModelStoreOwner.current
    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // MinerHomeViewModel is looked up in that owner, so any other caller using the same owner gets
    // the same instance. MediaSaveViewModel uses the default local owner and is built by the
    // factory from menuType and that instance.
    val minerHomeViewModel = viewModel<MinerHomeViewModel>(internalViewModelStoreOwner)
    val viewModel = viewModel<MediaSaveViewModel>(
        factory = MinerListViewModelFactory(menuType, minerHomeViewModel)
    )
    val filterState by viewModel.filterState.collectAsState()
    val modelMap = filterState.mediaMap
    // Computed again whenever the shown files change, restored on recreation. Between those it is
    // kept current only through onCheckedCount and RecoverClickAction.
    val countSelected = rememberSaveable(modelMap) { mutableStateOf(modelMap.values.flatten().count { it.selected }) }

    val coroutineScope = rememberCoroutineScope()
    // Back navigation first clears every file's selected flag, so the files do not keep this
    // screen's selections after leaving, then calls onBack. The toolbar back button does the same.
    BackHandler {
        modelMap.values.flatten().forEach {
            it.selected = false
        }
        onBack()
    }

    // Dismissing the wait dialog only resets isRecovering to hide it.
    if (isRecovering.value) {
        MessageDialog(R.string.common_please_wait_loading) {
            isRecovering.value = false
        }
    }
    // When recovery is done, the empty state replaces the whole Scaffold, toolbar included.
    // Because the flag is saveable, this survives recreation.
    if (isRecoverDone.value) {
        EmptyStateContent()
    } else {
        // The title shows the file total across all groups. For example, groups of 2 and 3 files
        // give the localized type name followed by " (5)".
        Scaffold(
            topBar = {
                val title = stringResource(
                    when (menuType) {
                        FileType.IMAGE -> R.string.common_item_image
                        FileType.VIDEO -> R.string.common_item_video
                        FileType.AUDIO -> R.string.common_item_audio
                        FileType.DOCUMENT -> R.string.common_item_document
                    }
                )

                val titleWithCount = "$title (" + modelMap.values.flatten().size + ")"
                searchSortBar(
                    titleWithCount,
                    backButton = {
                        modelMap.values.flatten().forEach {
                            it.selected = false
                        }
                        onBack.invoke()
                    },
                    filterState.groupBy,
                    filterState.orderDirection,
                    sortCallback = { groupBy, orderDirection ->
                        coroutineScope.launch(Dispatchers.IO) {
                            // The sort choice is only handed to the view model here, on
                            // Dispatchers.IO. The shown list changes only when filterState emits
                            // again.
                            viewModel.saveSortBy(groupBy, orderDirection)
                        }
                    }
                )
            },
            contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top)
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // Filter changes go to the view model through MinerListUpdater, not to local
                // state.
                FilterBar(filterState.filterOptionList, MinerListUpdater(viewModel))

                // Emptiness is judged by the number of groups, so the placeholder image appears
                // only when mediaMap has no keys.
                if (modelMap.isEmpty()) {
                    Image(
                        painter = painterResource(R.mipmap.picker_empty_data),
                        contentDescription = null,
                        modifier = Modifier.weight(1f)
                    )
                } else {
                    // onCheckedCount recounts from all selected flags instead of adding or
                    // subtracting one. For example, with 2 of 6 files selected, checking another
                    // one makes the recount 3.
                    MinerGroupedList(
                        modifier = Modifier.weight(1f),
                        modelMap = modelMap,
                        menuType = menuType,
                        onCheckedCount = { countSelected.value = modelMap.values.flatten().count { it.selected } },
                        onItemClick = onPlayer
                    )
                    val context = LocalContext.current
                    // RecoverClickAction receives the screen's mutable state holders rather than
                    // their current values, together with the shown map. The action it returns is
                    // what the button invokes.
                    val clickAction = RecoverClickAction(
                        context = context,
                        coroutineScope = coroutineScope,
                        countSelected = countSelected,
                        isRecovering = isRecovering,
                        mediaSaveViewModel = viewModel,
                        mediaMap = modelMap,
                        lifecycle = LocalLifecycleOwner.current.lifecycle,
                        isRecoverDone = isRecoverDone,
                        onRecoverResult = onRecoverResult
                    )
                    RecoverButton(countSelected.value, clickAction)
                }
            }
        }
    }
}

/**
 * The button stays disabled while countSelected is 0. Its label formats the count into
 * common_file_retrieval, so 3 selected files give that string with 3 filled in.
 */
@Composable
fun RecoverButton(countSelected: Int, onRecover: () -> Unit) {
    Button(
        onClick = onRecover,
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 15.dp)
            .fillMaxWidth()
            .height(48.dp),
        enabled = countSelected != 0,
        shape = CircleShape
    ) {
        Text(
            text = stringResource(R.string.common_file_retrieval, countSelected),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Lays out each group as a sticky header followed by its files, in the map's iteration order, all
 * inside one LazyColumn.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MinerGroupedList(
    modifier: Modifier,
    modelMap: Map<String, List<MediaFile>>,
    menuType: FileType,
    onCheckedCount: () -> Unit,
    onItemClick: (MediaFile) -> Unit,
) {
    LazyColumn(modifier = modifier.fillMaxWidth()) {
        modelMap.onEach { entry ->
            @Composable
            fun stickyContent() {
                entry.key.run {
                    // A group whose key equals UNKNOWN gets the localized unknown label; any other
                    // key is shown as it is.
                    if (this == UNKNOWN) stringResource(R.string.common_unknown)
                    else this
                }.let {
                    // The header receives the group's full file list along with its label.
                    StickyHeaderContent(
                        text = it,
                        modelList = entry.value
                    )
                }
            }
            stickyHeader {
                stickyContent()
            }
            // Images and videos are shown as a grid, except on API 28
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P
                && (menuType == FileType.IMAGE || menuType == FileType.VIDEO)
            ) {
                // Each grid cell is keyed by the file's path and wraps MediaGridItem with the same
                // selection and click callbacks as the list rows.
                val gridFiles = entry.value
                grid(
                    count = gridFiles.size,
                    key = { gridFiles[it].path },
                    modifier = Modifier.padding(horizontal = 8.dp)
                ) { index ->
                    MediaGridItem(
                        item = gridFiles[index],
                        fileType = menuType,
                        onCheckedCount = onCheckedCount,
                        onItemClick = onItemClick
                    )
                }
            } else {
                val groupFiles = entry.value
                items(
                    count = groupFiles.size,
                    key = GridItemKey(groupFiles)
                ) {
                    val item = groupFiles[it]
                    // The check mark is seeded once from item.selected and is then kept in saved
                    // row state.
                    val isChecked = rememberSaveable { mutableStateOf(item.selected) }
                    fileListItem(
                        menuType = menuType,
                        name = item.name,
                        path = item.path,
                        size = item.size,
                        modified = item.date,
                        checked = isChecked.value,
                        onCheckedChange = { isChecked.value = (!isChecked.value).also { newValue ->
                            item.selected = newValue
                            // item.selected is written before onCheckedCount runs because the
                            // recount reads those flags. In the other order, the button would show
                            // the count from before this tap.
                            onCheckedCount.invoke()
                        }
                        },
                        onClick = { onItemClick.invoke(item) }
                    )
                }
            }
        }
    }
}
