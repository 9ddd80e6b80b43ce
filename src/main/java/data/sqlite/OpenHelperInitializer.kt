package data.sqlite

import android.database.sqlite.SQLiteOpenHelper

import java.io.File

internal class OpenHelperInitializer(private val helper: FrameworkOpenHelper) :
    Function0<SQLiteOpenHelper> {
    override fun invoke(): SQLiteOpenHelper {
        val name = helper.name
        val callback = helper.callback
        val context = helper.context
        // A null name gives an in-memory database, so only named databases go into the no-backup
        // directory.
        val bean =
            if (name != null && helper.useNoBackupDirectory) {
                val file = File(context.noBackupFilesDir, name)
                FrameworkOpenHelper.Helper(
                    context,
                    file.absolutePath,
                    FrameworkOpenHelper.ErrorHandler(),
                    callback
                )
            } else {
                FrameworkOpenHelper.Helper(context, name, FrameworkOpenHelper.ErrorHandler(), callback)
            }
        // Set before returning so the database opens with the configured journal mode.
        bean.setWriteAheadLoggingEnabled(helper.writeAheadLoggingEnabled)

        return bean
    }
}
