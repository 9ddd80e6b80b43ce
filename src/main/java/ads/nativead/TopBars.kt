/*
 * Builds Material3 top app bars from two shared icon buttons, BackIcon and SettingsIcon. Each bar
 * only wires its callbacks to icon clicks. MediaTopBar is the one bar that keeps state: whether
 * its sort menu is open. That menu reports a chosen GroupBy and SortOrder pair to onSort, and the
 * check mark moves only once the caller passes that pair back as groupBy and orderDirection.
 */
package ads.nativead

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.R

/** The app's top bars. */
@OptIn(ExperimentalMaterial3Api::class)
object TopBars {
    /** The settings screen's bar: back and the title. */
    @Composable
    fun settingsTopBar(onBack: () -> Unit) {
        TopAppBar(
            title = { Text(stringResource(R.string.settings)) },
            navigationIcon = { BackIcon(onBack) },
        )
    }

    /** A home tab's bar: the app's name and a settings button. */
    @Composable
    fun homeTopBar(onSettingsClick: () -> Unit) {
        TopAppBar(
            title = { Text(stringResource(R.string.app_name)) },
            actions = { SettingsIcon(onSettingsClick) },
        )
    }

    /** The scan tab's bar: the app's name, a settings and an exit button. */
    @Composable
    fun settingsExitBar(onSettingsClick: () -> Unit, onExitClick: () -> Unit) {
        // Settings sits left of exit because the actions slot lays out its children in call order.
        TopAppBar(
            title = { Text(stringResource(R.string.app_name)) },
            actions = {
                SettingsIcon(onSettingsClick)
                IconButton(onClick = onExitClick) {
                    Icon(Icons.AutoMirrored.Filled.ExitToApp, contentDescription = stringResource(R.string.exit))
                }
            },
        )
    }

    /** A file's bar: back, its name, and a details button. */
    @Composable
    fun titleInfoBar(title: String, onBack: () -> Unit, onInfo: () -> Unit) {
        // Kept to one line, so a long file name is cut with an ellipsis and does not push the info
        // button off the bar.
        TopAppBar(
            title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
            navigationIcon = { BackIcon(onBack) },
            actions = {
                IconButton(onClick = onInfo) {
                    Icon(Icons.Filled.Info, contentDescription = stringResource(R.string.details))
                }
            },
        )
    }

    /** A bar with only a close button. */
    @Composable
    fun closeTopBar(onClick: () -> Unit) {
        // The title slot is empty, so the bar shows only the close icon on its navigation side.
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = onClick) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close))
                }
            },
        )
    }
}

/** A bar with only a back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun backTopBar(onBack: () -> Unit) {
    // Same layout as closeTopBar, but with the shared back arrow from BackIcon.
    TopAppBar(title = {}, navigationIcon = { BackIcon(onBack) })
}

/**
 * A file list's bar: back, the title, a delete button while files are selected, and the
 * group-and-sort menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MediaTopBar(
    title: String,
    onBack: () -> Unit,
    selectedCount: Int,
    onDelete: (() -> Unit)?,
    groupBy: GroupBy,
    orderDirection: SortOrder,
    onSort: (GroupBy, SortOrder) -> Unit,
) {
    TopAppBar(
        title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        navigationIcon = { BackIcon(onBack) },
        actions = {
            if (onDelete != null && selectedCount > 0) {
                IconButton(onClick = onDelete) {
                    Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.delete))
                }
            }
            Box {
                // Held with remember, so the menu starts closed each time this bar enters
                // composition.
                var open by remember { mutableStateOf(false) }
                IconButton(onClick = { open = true }) {
                    Icon(Icons.AutoMirrored.Filled.Sort, contentDescription = stringResource(R.string.sort))
                }
                // Dismissing the menu by an outside tap or back only closes it, and onSort is not
                // called.
                DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
                    // The nested loops make six items, one for each pair, in enum order: NAME with
                    // ASC, NAME with DESC, then SIZE and DATE the same way.
                    GroupBy.entries.forEach { group ->
                        SortOrder.entries.forEach { order ->
                            val mark = if (group == groupBy && order == orderDirection) "✓ " else ""
                            // A click closes the menu and reports the pair, even when that pair is
                            // already checked.
                            DropdownMenuItem(
                                text = { Text(mark + stringResource(groupLabel(group)) + " " + stringResource(orderLabel(order))) },
                                onClick = { open = false; onSort(group, order) },
                            )
                        }
                    }
                }
            }
        },
    )
}

/** The scan list's bar: MediaTopBar without a delete button. */
@Composable
fun searchSortBar(
    title: String,
    backButton: () -> Unit,
    groupBy: GroupBy,
    orderDirection: SortOrder,
    sortCallback: (GroupBy, SortOrder) -> Unit,
) = MediaTopBar(title, backButton, 0, null, groupBy, orderDirection, sortCallback)

/**
 * An exhaustive when over the enum, so a new GroupBy entry fails to compile until it is given a
 * label.
 */
private fun groupLabel(group: GroupBy) = when (group) {
    GroupBy.NAME -> R.string.group_by_name
    GroupBy.SIZE -> R.string.group_by_size
    GroupBy.DATE -> R.string.group_by_date
}

private fun orderLabel(order: SortOrder) = when (order) {
    SortOrder.ASC -> R.string.order_asc
    SortOrder.DESC -> R.string.order_desc
}

@Composable
private fun BackIcon(onBack: () -> Unit) {
    // Every bar that goes back uses this, so all of them carry the same arrow and the same back
    // description.
    IconButton(onClick = onBack) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
    }
}

@Composable
private fun SettingsIcon(onClick: () -> Unit) {
    // Shared by homeTopBar and settingsExitBar. Its description reuses the settings string that
    // also titles the settings bar.
    IconButton(onClick = onClick) {
        Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.settings))
    }
}
