/*
 * Deletes every t_bin_file row whose path is in the given list and returns the number removed as
 * an Integer. BinFileDao.deleteByPaths passes it to CoroutinesRoom.execute. The SQL is built on
 * each call with one placeholder per path, and the strings are bound in list order. The statement
 * runs between beginTransaction and endTransaction, so the delete is marked successful only if
 * executeUpdateDelete returns.
 */
package app.media.dao;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class BinFileDeleteByPaths implements Callable {
    public final BinFileDao dao;
    public final List paths;

    public BinFileDeleteByPaths(BinFileDao binFileDao, List paths) {
        this.dao = binFileDao;
        this.paths = paths;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        StringBuilder builder = new StringBuilder("delete from t_bin_file where path in (");
        List list = this.paths;
        // For example, three paths give 'in (?,?,?)', bound at indices 1 to 3. An empty list gives
        // 'in ()', which matches nothing and returns 0.
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        String sql = builder.toString();
        BinFileDao binFileDao = this.dao;
        SupportSQLiteStatement statement = binFileDao.database.compileStatement(sql);
        Iterator it = list.iterator();
        int i = 1;
        while (it.hasNext()) {
            statement.bindString(i, (String) it.next());
            i++;
        }
        RoomDatabase database = binFileDao.database;
        database.beginTransaction();
        try {
            int deleted = statement.executeUpdateDelete();
            // Reached only when the delete returns normally. The finally block ends the transaction on both paths.
            database.setTransactionSuccessful();
            return Integer.valueOf(deleted);
        } finally {
            database.endTransaction();
        }
    }
}
