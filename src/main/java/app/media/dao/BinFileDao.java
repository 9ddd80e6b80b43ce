package app.media.dao;

import B0.o0_2;
import B0.s0_2;

import app.media.filter.OnRecoverContinuation;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import h2.o_2;
import h2.q_2;
import h2.t_2;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import entity.BinFileEntity;

import u8.A_2;
import u8.G0_2;
import u8.h0_2;

import x8.K_2;

/**
 * Maps BinFileEntity to t_bin_file. The delete and update statements match rows by path.
 */
public final class BinFileDao extends AbstractBinFileDao {
    public final h2.i_2 insertAdapter;
    public final o_2 database;

    public BinFileDao(@NonNull o_2 database) {
        this.database = database;
        this.insertAdapter = new h2.i_2(database) {
            @Override
            public final void d(@NonNull l2.f_2 statement, @NonNull Object obj) {
                BinFileEntity binFileEntity = (BinFileEntity) obj;
                statement.x(1, binFileEntity.path);
                statement.x(2, binFileEntity.name);
                statement.x(3, binFileEntity.extension);
                statement.S(4, binFileEntity.size);
                statement.S(5, binFileEntity.lastModified);
                statement.x(6, binFileEntity.mimeType);
                statement.x(7, binFileEntity.mimeMainType);
                statement.x(8, binFileEntity.mimeSubType);
                // A present duration is stored as milliseconds, e.g. 1.5 s as 1500. An absent one
                // goes through b0 instead of S, and a row written that way makes BinFileListQuery
                // throw when it is read back.
                Duration duration = binFileEntity.duration;
                Long durationMillis = duration != null ? Long.valueOf(duration.toMillis()) : null;
                if (durationMillis == null) {
                    statement.b0(9);
                } else {
                    statement.S(9, durationMillis.longValue());
                }
                statement.x(10, binFileEntity.binPath);
                OffsetDateTime modifiedAt = binFileEntity.modifiedAt;
                // Timestamps are written as ISO offset text, the format BinFileListQuery parses
                // back with OffsetDateTime.parse.
                String modifiedAtText = modifiedAt != null ? modifiedAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) : null;
                if (modifiedAtText == null) {
                    statement.b0(11);
                } else {
                    statement.x(11, modifiedAtText);
                }
                OffsetDateTime createdAt = binFileEntity.createdAt;
                String createdAtText = createdAt != null ? createdAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) : null;
                if (createdAtText == null) {
                    statement.b0(12);
                } else {
                    statement.x(12, createdAtText);
                }
            }

            @Override
            @NonNull
            public final String b() {
                // With OR IGNORE, a row that breaks a table constraint is skipped without error
                // and is not replaced. Twelve columns match twelve placeholders.
                return "INSERT OR IGNORE INTO `t_bin_file` (`path`,`name`,`extension`,`size`,`last_modified`,`mime_type`,`mime_main_type`,`mime_sub_type`,`duration`,`bin_path`,`modified_at`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new h2.h_2<BinFileEntity>(database) {
            @Override
            @NonNull
            public final String b() {
                return "DELETE FROM `t_bin_file` WHERE `path` = ?";
            }
        };
        new h2.h_2<BinFileEntity>(database) {
            @Override
            @NonNull
            public final String b() {
                return "UPDATE OR REPLACE `t_bin_file` SET `path` = ?,`name` = ?,`extension` = ?,`size` = ?,`last_modified` = ?,`mime_type` = ?,`mime_main_type` = ?,`mime_sub_type` = ?,`duration` = ?,`bin_path` = ?,`modified_at` = ?,`created_at` = ? WHERE `path` = ?";
            }
        };
    }

    @Override
    public final Object deleteByPaths(ArrayList arrayList, a8.d_2 continuation) {
        return o0_2.b(this.database, new BinFileDeleteByPaths(this, arrayList), continuation);
    }

    @Override
    public final Object countByPath(String path, BinFileCountContinuation continuation) {
        try {
            // The 1 matches the single placeholder in this SQL.
            q_2 query = q_2.d(1, "SELECT COUNT(*) FROM t_bin_file WHERE path = ?");
            query.x(1, path);
            CancellationSignal signal = new CancellationSignal();
            BinFileCountQuery countQuery = new BinFileCountQuery(this, query);
            o_2 db = this.database;
            Object result;
            // Inside an open transaction the query runs directly; otherwise it is launched
            // on the query dispatcher and cancels together with the caller.
            if (db.m() && db.h().getWritableDatabase().e0()) {
                result = countQuery.call();
            } else {
                a8.f_2 context = continuation.b_5;
                k8.m_2.c(context);
                t_2 transaction = context.w(t_2.a);
                A_2 dispatcher = s0_2.b(db);
                u8.i_2<Object> cancellable = new u8.i_2<>(1, E3.e_2.c(continuation));
                cancellable.q();
                G0_2 job = u8.e_2.b(h0_2.a, dispatcher, null, new h2.e_2(countQuery, cancellable, null), 2);
                cancellable.s(new h2.d_2(signal, job));
                result = cancellable.p();
                b8.a_2 suspended = b8.a_2.COROUTINE_SUSPENDED;
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object insert(BinFileEntity binFileEntity, OnRecoverContinuation onRecoverContinuation) {
        return o0_2.b(this.database, new BinFileInsertCallable(this, binFileEntity), onRecoverContinuation);
    }

    @Override
    public final K_2 observeByMainTypes(List list) {
        StringBuilder builder = K2.b_2.c("\n        SELECT t_bin_file.* FROM t_bin_file \n        WHERE mime_main_type in (");
        int size = list.size();
        j2.c_2.c(size, builder);
        builder.append(")");
        builder.append("\n");
        builder.append("        ORDER BY created_at DESC");
        builder.append("\n");
        builder.append("        ");
        // size serves as both the placeholder count and the argument count. Binding then fills
        // indexes 1 to size in list order.
        q_2 query = q_2.d(size, builder.toString());
        Iterator it = list.iterator();
        int i = 1;
        while (it.hasNext()) {
            query.x(i, (String) it.next());
            i++;
        }
        // This table name must stay the one the query reads from.
        return new K_2<>(new h2.b_2(false, this.database, new String[]{"t_bin_file"}, new BinFileListQuery(this, query), null));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
