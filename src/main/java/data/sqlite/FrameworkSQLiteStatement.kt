package data.sqlite

import android.database.sqlite.SQLiteStatement

import db.SqlStatement

/**
 * Delegates all calls to an implementation of [SQLiteStatement].
 */
class FrameworkSQLiteStatement(
    private val statement: SQLiteStatement
) : FrameworkSQLiteProgram(statement), SqlStatement {
    /**
     * Returns the number of rows changed. executeInsert returns the new row id, or -1 on failure.
     */
    override fun executeUpdateDelete() = statement.executeUpdateDelete()
    override fun executeInsert() = statement.executeInsert()
}
