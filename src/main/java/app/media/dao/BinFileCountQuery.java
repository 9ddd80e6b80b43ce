/*
 * Counts the t_bin_file rows matched by a query that BinFileDao.countByPath builds, and returns
 * the count as an Integer. Each call opens a cursor, reads the first column of the first row, then
 * closes the cursor and releases the pooled query in the finally block, so each instance serves
 * one call.
 */
package app.media.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class BinFileCountQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final BinFileDao dao;

    public BinFileCountQuery(BinFileDao binFileDao, RoomSQLiteQuery query) {
        this.dao = binFileDao;
        this.statement = query;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.statement;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // An empty cursor yields 0 instead of failing.
            return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
        } finally {
            cursor.close();
            query.release();
        }
    }
}
