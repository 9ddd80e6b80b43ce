package data.sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * Passes the configuration's context, name, callback and no-backup flag straight through.
 */
class FrameworkOpenHelperFactory : OpenHelper.Factory {
    override fun create(configuration: OpenHelper.Configuration): OpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
