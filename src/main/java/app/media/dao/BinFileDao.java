/*
 * Room data access for the t_bin_file table, whose rows are matched by path. insert and
 * deleteByPaths wrap a callable from this package and pass it to CoroutinesRoom.execute with the
 * transaction flag on, so the caller suspends while the work runs inside a transaction.
 * countByPath does the same without a transaction and with a cancellation signal.
 * observeByMainTypes builds an IN query and returns a Flow that re-runs BinFileListQuery whenever
 * t_bin_file changes. The callables read database and insertAdapter directly from this object, and
 * the constructor sets both once.
 */
package app.media.dao;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.List;

import com.evrovex.filerecovery.data.room.entity.BinFileEntity;

import dao.BinFileDaoBase;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class BinFileDao extends BinFileDaoBase {
    /**
     * BinFileInsertCallable uses this adapter inside its own transaction, and it is built once
     * against database.
     */
    public final EntityInsertionAdapter<BinFileEntity> insertAdapter;
    /**
     * Each Bin callable in this package reads this field to run its statements and transactions.
     */
    public final RoomDatabase database;

    public BinFileDao(@NonNull RoomDatabase database) {
        this.database = database;
        // Room's insertion adapter calls bind for each entity. Bind indices 1 to 12 follow the
        // column order in createQuery, so a column added to one must go at the same position in
        // the other.
        this.insertAdapter = new EntityInsertionAdapter<BinFileEntity>(database) {
            @Override
            protected final void bind(@NonNull SupportSQLiteStatement statement, @NonNull BinFileEntity binFileEntity) {
                statement.bindString(1, binFileEntity.path);
                statement.bindString(2, binFileEntity.name);
                statement.bindString(3, binFileEntity.extension);
                statement.bindLong(4, binFileEntity.size);
                statement.bindLong(5, binFileEntity.lastModified);
                statement.bindString(6, binFileEntity.mimeType);
                statement.bindString(7, binFileEntity.mimeMainType);
                statement.bindString(8, binFileEntity.mimeSubType);
                // A present duration is stored as milliseconds, e.g. 1.5 s as 1500. An absent one
                // goes through bindNull instead of bindLong, and a row written that way makes BinFileListQuery
                // throw when it is read back.
                Duration duration = binFileEntity.duration;
                Long durationMillis = duration != null ? Long.valueOf(duration.toMillis()) : null;
                if (durationMillis == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, durationMillis.longValue());
                }
                statement.bindString(10, binFileEntity.binPath);
                OffsetDateTime modifiedAt = binFileEntity.modifiedAt;
                // A timestamp is written as ISO offset text, which BinFileListQuery parses back
                // with OffsetDateTime's default ISO format. A null timestamp binds SQL NULL.
                String modifiedAtText = modifiedAt != null ? modifiedAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) : null;
                if (modifiedAtText == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, modifiedAtText);
                }
                OffsetDateTime createdAt = binFileEntity.createdAt;
                String createdAtText = createdAt != null ? createdAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) : null;
                if (createdAtText == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, createdAtText);
                }
            }

            @Override
            @NonNull
            protected final String createQuery() {
                // OR IGNORE skips a row that would break a table constraint instead of failing the
                // insert.
                return "INSERT OR IGNORE INTO `t_bin_file` (`path`,`name`,`extension`,`size`,`last_modified`,`mime_type`,`mime_main_type`,`mime_sub_type`,`duration`,`bin_path`,`modified_at`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // This delete statement matches one row by path and binds only that value.
        new EntityDeletionOrUpdateAdapter<BinFileEntity>(database) {
            @Override
            @NonNull
            protected final String createQuery() {
                return "DELETE FROM `t_bin_file` WHERE `path` = ?";
            }

            @Override
            protected final void bind(@NonNull SupportSQLiteStatement statement, @NonNull BinFileEntity entity) {
                statement.bindString(1, entity.path);
            }
        };
        new EntityDeletionOrUpdateAdapter<BinFileEntity>(database) {
            @Override
            @NonNull
            protected final String createQuery() {
                // path is bound twice from the same entity field, at 1 for SET and at 13 for
                // WHERE, so the row keeps its key. OR REPLACE lets a constraint collision
                // overwrite the other row.
                return "UPDATE OR REPLACE `t_bin_file` SET `path` = ?,`name` = ?,`extension` = ?,`size` = ?,`last_modified` = ?,`mime_type` = ?,`mime_main_type` = ?,`mime_sub_type` = ?,`duration` = ?,`bin_path` = ?,`modified_at` = ?,`created_at` = ? WHERE `path` = ?";
            }

            @Override
            protected final void bind(@NonNull SupportSQLiteStatement statement, @NonNull BinFileEntity entity) {
                statement.bindString(1, entity.path);
                statement.bindString(2, entity.name);
                statement.bindString(3, entity.extension);
                statement.bindLong(4, entity.size);
                statement.bindLong(5, entity.lastModified);
                statement.bindString(6, entity.mimeType);
                statement.bindString(7, entity.mimeMainType);
                statement.bindString(8, entity.mimeSubType);
                statement.bindLong(9, entity.duration.toMillis());
                statement.bindString(10, entity.binPath);
                statement.bindString(11, entity.modifiedAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                statement.bindString(12, entity.createdAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                statement.bindString(13, entity.path);
            }
        };
    }

    @Override
    public final Object deleteByPaths(List paths, Continuation continuation) {
        // The suspended result is the Integer count of deleted rows that BinFileDeleteByPaths
        // returns.
        return CoroutinesRoom.execute(this.database, true, new BinFileDeleteByPaths(this, paths), continuation);
    }

    @Override
    public final Object countByPath(String path, Continuation continuation) {
        try {
            // The query takes one bind argument. BinFileCountQuery releases this pooled query
            // after it runs.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM t_bin_file WHERE path = ?", 1);
            query.bindString(1, path);
            CancellationSignal signal = new CancellationSignal();
            BinFileCountQuery countQuery = new BinFileCountQuery(this, query);
            // Inside an open transaction the query runs directly; otherwise it is launched
            // on the query dispatcher and cancels together with the caller.
            return CoroutinesRoom.execute(this.database, false, signal, countQuery, continuation);
        } catch (Throwable thrown) {
            // rethrow always throws. Writing it as a throw only tells the compiler that this
            // branch does not return.
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object insert(BinFileEntity binFileEntity, Continuation continuation) {
        // The suspended result is the row id from insertAndReturnId, as a Long.
        return CoroutinesRoom.execute(this.database, true, new BinFileInsertCallable(this, binFileEntity), continuation);
    }

    @Override
    public final Flow observeByMainTypes(List list) {
        // The IN list gets one placeholder per main type. For example, ["audio", "video"] gives
        // 'in (?,?)', bound at indices 1 and 2. An empty list gives 'in ()', which SQLite accepts
        // and which matches no row.
        StringBuilder builder = new StringBuilder("\n        SELECT t_bin_file.* FROM t_bin_file \n        WHERE mime_main_type in (");
        int size = list.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        builder.append("\n");
        builder.append("        ORDER BY created_at DESC");
        builder.append("\n");
        builder.append("        ");
        // The argument count equals size, so each placeholder has a slot.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size);
        Iterator it = list.iterator();
        int i = 1;
        while (it.hasNext()) {
            query.bindString(i, (String) it.next());
            i++;
        }
        // This runs outside a transaction. BinFileListQuery keeps the bound query and releases it
        // only in finalize, so the same query serves every emission of the Flow.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"t_bin_file"}, new BinFileListQuery(this, query));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
