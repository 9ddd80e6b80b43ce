package app.media.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;

import h2.o_2;
import h2.q_2;

import java.util.concurrent.Callable;

/**
 * Returns the first column of the first row as an Integer, or 0 when the cursor has no rows.
 */
public final class BinFileCountQuery implements Callable {
    public final q_2 statement;
    public final BinFileDao dao;

    public BinFileCountQuery(BinFileDao binFileDao, q_2 query) {
        this.dao = binFileDao;
        this.statement = query;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        o_2 database = this.dao.database;
        q_2 query = this.statement;
        Cursor cursor = j2.b_2.b(database, query);
        try {
            return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
        } finally {
            cursor.close();
            // Unlike the list queries, this releases the statement after one run, so each instance
            // can be called only once.
            query.release();
        }
    }
}
