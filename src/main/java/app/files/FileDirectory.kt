package app.files

import android.content.Context
import app.model.FileType
import app.storage.FileDirectories
import java.io.File

/** The public folder files of a category are exported to (what the bin result screen names). */
fun getFileDirectory(context: Context, type: FileType): File = FileDirectories.getDirectory(context, type)
