package storage

import android.content.Context
import app.model.FileType
import app.storage.FileDirectories
import java.io.File

/** The public folder the bin's files of a category are exported to: the app's one folder helper. */
fun getExportDirectory(context: Context, type: FileType): File = FileDirectories.getDirectory(context, type)
