package app.media.filter

import ads.nativead.GroupBy
import ads.nativead.SortOrder
import ads.nativead.SortableListViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.core.AppRegistry
import app.media.model.MediaFile
import app.media.picker.MinerHomeViewModel
import app.model.FileType
import app.storage.FileDirectories
import app.storage.FileUris
import com.evrovex.filerecovery.data.room.entity.BinFileEntity
import java.io.File
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The scan list of one category: the files [homeViewModel]'s scan found, filtered by the chips,
 * grouped and sorted by the stored choice ([MinerListLoadJob] keeps [filterState] current), and
 * the recovery of the selected files into the recycle bin.
 */
class MediaSaveViewModel(
    private val fileType: FileType,
    val homeViewModel: MinerHomeViewModel,
) : SortableListViewModel() {

    val filterOptions = MutableStateFlow(defaultFilterOptions(fileType))

    val groupBy: Flow<GroupBy> = sortPreferences

    val sortOrder: Flow<SortOrder> = orderPreferences.map { it ?: SortOrder.DESC }

    val filterState = MutableStateFlow(FilterState(filterOptionList = filterOptions.value))

    init {
        viewModelScope.launch { MinerListLoadJob(this@MediaSaveViewModel, fileType).run() }
    }

    /**
     * Recovers [files]: copies each into the recycle bin's folder for its category and records it
     * in t_bin_file, where the bin screens read it. A file already in the bin is left as it is.
     */
    suspend fun saveFiles(files: List<MediaFile>) {
        val application = AppRegistry.application
        val store = AppRegistry.binFileStore
        for (file in files) {
            if (store.dao.countByPath(file.path) > 0) continue
            val source = File(file.path)
            val folder = FileDirectories.binDirectory(application, categoryOf(file.type))
            folder.mkdirs()
            val target = freeName(folder, file.name)
            source.copyTo(target)
            val duration = if (file.type == "video" || file.type == "audio") {
                FileUris.durationOf(application, target)
            } else {
                Duration.ZERO
            }
            val now = OffsetDateTime.now()
            store.dao.insert(
                BinFileEntity(
                    path = file.path,
                    name = file.name,
                    extension = file.extension,
                    size = file.size,
                    lastModified = file.lastModified,
                    mimeType = file.mimeType,
                    mimeMainType = file.type,
                    mimeSubType = file.subType,
                    duration = duration,
                    binPath = target.path,
                    modifiedAt = now,
                    createdAt = now,
                )
            )
        }
    }

    companion object {
        const val MB = 1024L * 1024L

        /** Size chips for images and documents, duration chips (in seconds) for video and audio; all on at first. */
        fun defaultFilterOptions(fileType: FileType): List<FilterOption> = when (fileType) {
            FileType.IMAGE, FileType.DOCUMENT -> listOf(
                FilterOption(true, 0L until MB, R.string.filter_size_small),
                FilterOption(true, MB until 10 * MB, R.string.filter_size_medium),
                FilterOption(true, 10 * MB..Long.MAX_VALUE, R.string.filter_size_large),
            )
            FileType.VIDEO, FileType.AUDIO -> listOf(
                FilterOption(true, 0L until 60L, R.string.filter_duration_short),
                FilterOption(true, 60L until 600L, R.string.filter_duration_medium),
                FilterOption(true, 600L..Long.MAX_VALUE, R.string.filter_duration_long),
            )
        }

        /** The category of a MIME main type: text and application files are documents. */
        fun categoryOf(mainType: String): FileType = when (mainType) {
            "image" -> FileType.IMAGE
            "video" -> FileType.VIDEO
            "audio" -> FileType.AUDIO
            else -> FileType.DOCUMENT
        }

        /** [name] in [folder], or "name (n).ext" when another file already has it. */
        fun freeName(folder: File, name: String): File {
            var target = File(folder, name)
            var n = 1
            while (target.exists()) {
                target = File(folder, "${name.substringBeforeLast('.')} ($n)" +
                    if ('.' in name) "." + name.substringAfterLast('.') else "")
                n++
            }
            return target
        }
    }
}
