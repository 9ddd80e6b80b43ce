package app.media.dao;

import androidx.annotation.NonNull;

import h2.o_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes every t_bin_file row whose path is in the list and returns how many were removed, as an
 * Integer.
 */
public final class BinFileDeleteByPaths implements Callable {
    public final BinFileDao dao;
    public final List paths;

    public BinFileDeleteByPaths(BinFileDao binFileDao, ArrayList arrayList) {
        this.dao = binFileDao;
        this.paths = arrayList;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        // The SQL is built on each call because the placeholder count follows the list size.
        StringBuilder builder = K2.b_2.c("delete from t_bin_file where path in (");
        List list = this.paths;
        j2.c_2.c(list.size(), builder);
        builder.append(")");
        String sql = builder.toString();
        BinFileDao binFileDao = this.dao;
        l2.f_2 statement = binFileDao.database.d(sql);
        Iterator it = list.iterator();
        int i = 1;
        // Placeholders are 1-based and bound in list order.
        while (it.hasNext()) {
            statement.x(i, (String) it.next());
            i++;
        }
        o_2 database = binFileDao.database;
        database.c();
        try {
            int deleted = statement.C();
            // Reached only when C returns normally. The finally block runs k on both paths.
            database.o();
            return Integer.valueOf(deleted);
        } finally {
            database.k();
        }
    }
}
