/*
 * Adapts a platform SQLiteProgram to the SupportSQLiteProgram interface by forwarding each bind,
 * clear and close call unchanged to delegate. Bind indexes follow SQLite's rule of starting at 1.
 */
package data.sqlite

import android.database.sqlite.SQLiteProgram

import androidx.sqlite.db.SupportSQLiteProgram

open class FrameworkSQLiteProgram(val delegate: SQLiteProgram) : SupportSQLiteProgram {

    override fun close() = delegate.close()

    override fun bindNull(index: Int) = delegate.bindNull(index)

    override fun bindString(index: Int, value: String) = delegate.bindString(index, value)

    override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)

    override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)

    override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)

    override fun clearBindings() = delegate.clearBindings()
}
