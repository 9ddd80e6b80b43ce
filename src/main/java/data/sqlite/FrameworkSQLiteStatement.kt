/*
 * Adds the execute and simple-query calls to the program wrapper; the parent holds the same
 * statement as its delegate, so binding and execution both act on one SQLiteStatement.
 */
package data.sqlite

import android.database.sqlite.SQLiteStatement

import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Delegates all calls to an implementation of [SQLiteStatement].
 */
class FrameworkSQLiteStatement(
    private val statement: SQLiteStatement
) : FrameworkSQLiteProgram(statement), SupportSQLiteStatement {
    override fun executeUpdateDelete() = statement.executeUpdateDelete()
    override fun executeInsert() = statement.executeInsert()
    override fun execute() = statement.execute()
    override fun simpleQueryForLong() = statement.simpleQueryForLong()
    override fun simpleQueryForString(): String? = statement.simpleQueryForString()
}
