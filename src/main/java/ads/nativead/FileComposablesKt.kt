/*
 * Renders file entries in Compose: a square-ish grid card with a thumbnail and a check toggle, a
 * bold group header with a count, and a list row with a type-based icon, size, date and an
 * optional switch. None of these functions keeps its own checked or selected state; callers pass
 * it in and get changes back through onCheckedChange, onClick and onLongClick. Thumbnails for
 * image files, and in the list also videos, load from the local path through Coil, with drawable
 * fallbacks where an error painter is given.
 */
package ads.nativead

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import java.io.File
import app.R
import app.ads.formatDate
import app.ads.formatFileSize
import app.model.FileType

/**
 * A tappable grid card for one file: the first tap checks it, a later tap calls onClick, and a
 * long press calls onLongClick when one is given. selected only drives the animated border, while
 * checked picks the corner icon and the tap behaviour.
 */
@Composable
fun fileCard(
    selected: Boolean,
    path: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Three cards per row: on a 360dp screen each card is (360 - 16) / 3 ≈ 114.7dp wide, and the
    // 8dp padding applied after the width leaves about 98.7dp inside.
    val split = 3
    ElevatedCard(
        modifier = Modifier
            .width((configuration.screenWidthDp.dp - 16.dp) / split)
            .padding(8.dp),
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // The border grows to 6dp when selected and shrinks back to 0dp otherwise, animated
            // rather than snapping.
            val borderWidth by animateDpAsState(if (selected) 6.dp else 0.dp)
            // The colour animates between the two scheme colours, and the border draws it at half
            // alpha.
            val borderColor by animateColorAsState(
                if (selected) MaterialTheme.colorScheme.tertiaryContainer else MaterialTheme.colorScheme.onPrimary
            )
            // Remembered so the same source survives recomposition; it is passed with a null
            // indication, so this clickable shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .border(borderWidth, borderColor.copy(0.5f))
                    .clickable(
                        interactionSource, null, enabled
                    ) {
                        // A tap on an unchecked card checks it; otherwise it opens the file.
                        if (!checked) onCheckedChange(true)
                        else onClick()
                    }
                    .combinedClickable(enabled = enabled, onLongClick = {
                        onLongClick?.invoke()
                    }) {
                        // This handler supplies the long press, and its tap branch follows the
                        // same check-then-open rule as the clickable above.
                        if (!checked) onCheckedChange(true)
                        else onClick()
                    }
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopEnd
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The nested theme changes only the extraSmall shape, to 4dp corners, for the
                    // thumbnail subtree.
                    MaterialTheme(shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(4.dp))) {
                        // Coil loads the file at path into an 88dp square, and a failed load shows
                        // the icon_image drawable.
                        AsyncImage(
                            model = ImageRequest
                                .Builder(context)
                                .data(File(path))
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .width(88.dp)
                                .height(88.dp)
                                .align(Alignment.CenterHorizontally),
                            error = painterResource(id = R.drawable.icon_image)
                        )
                    }
                }
                // The two AnimatedVisibility blocks use opposite conditions, so one corner button
                // is visible at a time and they cross-fade when checked flips: the done icon
                // unchecks and the add icon checks.
                Box(modifier = Modifier.align(Alignment.TopEnd)) {
                    androidx.compose.animation.AnimatedVisibility(checked, enter = fadeIn(), exit = fadeOut()) {
                        IconButton(onClick = { onCheckedChange(false) }) {
                            Icon(
                                painter = painterResource(R.drawable.icon_done),
                                null,
                                tint = MaterialTheme.colorScheme.tertiaryContainer
                            )
                        }
                    }
                    androidx.compose.animation.AnimatedVisibility(!checked, enter = fadeIn(), exit = fadeOut()) {
                        IconButton(onClick = { onCheckedChange(true) }) {
                            Icon(
                                painter = painterResource(R.drawable.icon_add),
                                null,
                                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the name with its count in brackets, so "Photos" with 12 renders as "Photos (12)".
 */
@Composable
fun groupHeader(groupName: String, count: Int) {
    ListItem(
        headlineContent = {
            Text(
                text = "$groupName ($count)",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    )
}

/**
 * A list row for one file. Tapping or long-pressing the row calls onClick or onLongClick and never
 * changes checked; only the trailing switch, shown when showSwitch is true, reports checked
 * changes.
 */
@Composable
fun fileListItem(
    menuType: FileType,
    path: String,
    name: String,
    size: Long,
    modified: Long,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    showSwitch: Boolean = true,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // Keeps every leading icon or thumbnail at a fixed 44dp width, so the headline text lines up
    // across rows.
    fun getImageModifier() = Modifier.width(44.dp)
    ListItem(
        headlineContent = {
            Text(text = name)
        },
        modifier = Modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick),
        supportingContent = {
            Row {
                Text(text = size.formatFileSize())
                Spacer(Modifier.width(10.dp))
                // modified is formatted with a 24-hour, second-precision pattern.
                Text(text = modified.formatDate("yyyy-MM-dd HH:mm:ss"))
            }
        },
        leadingContent = {
            Image(
                painter = when (menuType) {
                    // Image files are decoded from their path, falling back to the icon_image
                    // drawable if loading fails.
                    FileType.IMAGE -> rememberAsyncImagePainter(
                        model = ImageRequest
                            .Builder(context)
                            .data(File(path))
                            .build(),
                        error = painterResource(id = R.drawable.icon_image)
                    )
                    // Video files go through the same Coil request, but no error painter is given
                    // here.
                    FileType.VIDEO -> rememberAsyncImagePainter(
                        model = ImageRequest
                            .Builder(context)
                            .data(File(path))
                            .build()
                    )
                    // Audio and document rows use static drawables and never read the file.
                    FileType.AUDIO -> painterResource(id = R.drawable.icon_audio_file)
                    FileType.DOCUMENT -> painterResource(id = R.drawable.icon_insert_drive_file)
                },
                contentDescription = null,
                modifier = getImageModifier()
            )
        },
        trailingContent = {
            if (showSwitch) {
                // The switch passes toggles straight to onCheckedChange; the thumb and track take
                // the primary and secondary colours when checked.
                Switch(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colorScheme.primary,
                        checkedTrackColor = MaterialTheme.colorScheme.secondary
                    )
                )
            }
        }
    )
}
