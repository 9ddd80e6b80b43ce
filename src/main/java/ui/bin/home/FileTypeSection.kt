package ui.bin.home

import androidx.compose.runtime.Composable
import app.media.picker.MediaTypeSelector
import app.model.FileType

/** The four category cards with their counts; onClick gets the tapped category and its count. */
@Composable
fun FileTypeSection(
    imageCount: Int,
    videoCount: Int,
    audioCount: Int,
    documentCount: Int,
    onClick: (FileType, Int) -> Unit,
) = MediaTypeSelector(imageCount, videoCount, audioCount, documentCount, onSelect = onClick)
