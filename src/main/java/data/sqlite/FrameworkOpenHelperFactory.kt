package data.sqlite

import db.OpenHelper

/**
 * Passes the configuration's context, name, callback and no-backup flag straight through.
 */
class FrameworkOpenHelperFactory : OpenHelper.Factory {
    override fun create(configuration: OpenHelper.Configuration): OpenHelper =
        FrameworkOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory
        )
}
