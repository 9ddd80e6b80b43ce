package app.storage

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import app.model.FileType
import java.io.File
import java.time.Duration

/** The folders the app writes files of each category to. */
object FileDirectories {
    private const val APP_FOLDER = "FileRecovery"

    /** The public folder that exported and restored files of a category go to, e.g. Pictures/FileRecovery. */
    fun getDirectory(context: Context, type: FileType): File {
        val base = when (type) {
            FileType.IMAGE -> Environment.DIRECTORY_PICTURES
            FileType.VIDEO -> Environment.DIRECTORY_MOVIES
            FileType.AUDIO -> Environment.DIRECTORY_MUSIC
            FileType.DOCUMENT -> Environment.DIRECTORY_DOCUMENTS
        }
        return File(Environment.getExternalStoragePublicDirectory(base), APP_FOLDER)
    }

    /** The recycle bin's folder for a category, in the app's own storage. */
    fun binDirectory(context: Context, type: FileType): File = File(context.filesDir, "bin/" + type.name.lowercase())

    /** The app's own folders for a category, which a scan of the device skips. */
    fun directoriesFor(context: Context, type: FileType): List<File> =
        listOf(binDirectory(context, type), getDirectory(context, type))
}

/** Uris and media facts of the app's files. */
object FileUris {
    /** The FileProvider authority declared in the manifest. */
    const val AUTHORITY = "com.example.app.fileProvider"

    fun uriFor(context: Context, file: File): Uri = FileProvider.getUriForFile(context, AUTHORITY, file)

    /** A video or audio file's length; zero when it can't be read. */
    fun durationOf(context: Context, file: File): Duration = try {
        MediaMetadataRetriever().run {
            try {
                setDataSource(file.path)
                Duration.ofMillis(extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L)
            } finally {
                release()
            }
        }
    } catch (e: Exception) {
        Duration.ZERO
    }
}
