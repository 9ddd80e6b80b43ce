/*
 * Room data access for t_vault_file, whose rows are matched by vault_path. insert and
 * deleteByVaultPaths pass VaultFileInsertCallable and VaultFileDeleteByPaths to
 * CoroutinesRoom.execute with the transaction flag on, so the caller suspends while the work runs
 * in a transaction. observeByMainTypes returns a Flow built on VaultFileListQuery, which Room
 * re-runs whenever t_vault_file is invalidated. The callables reach the database and insertAdapter
 * through this object's fields, which the constructor sets once.
 */
package app.media.dao;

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

import com.evrovex.filerecovery.data.room.entity.VaultFileEntity;

import dao.VaultFileDaoBase;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class VaultFileDao extends VaultFileDaoBase {
    /**
     * VaultFileInsertCallable uses this adapter inside its own transaction, and it is bound to
     * database once here.
     */
    public final EntityInsertionAdapter<VaultFileEntity> insertAdapter;
    /**
     * Each Vault callable in this package reads this field to compile statements and manage
     * transactions.
     */
    public final RoomDatabase database;

    public VaultFileDao(@NonNull RoomDatabase database) {
        this.database = database;
        // bind fills indices 1 to 11 in the order of the column list in createQuery. t_vault_file
        // has no path column, so name takes index 1 and every later index sits one lower than in
        // BinFileDao.
        this.insertAdapter = new EntityInsertionAdapter<VaultFileEntity>(database) {
            @Override
            protected final void bind(@NonNull SupportSQLiteStatement statement, @NonNull VaultFileEntity vaultFileEntity) {
                statement.bindString(1, vaultFileEntity.name);
                statement.bindString(2, vaultFileEntity.extension);
                statement.bindLong(3, vaultFileEntity.size);
                statement.bindLong(4, vaultFileEntity.lastModified);
                statement.bindString(5, vaultFileEntity.mimeType);
                statement.bindString(6, vaultFileEntity.mimeMainType);
                statement.bindString(7, vaultFileEntity.mimeSubType);
                // A present duration is stored as milliseconds. An absent one goes through bindNull
                // instead of bindLong, which makes VaultFileListQuery throw when the row is read back.
                Duration duration = vaultFileEntity.duration;
                Long durationMillis = duration != null ? Long.valueOf(duration.toMillis()) : null;
                if (durationMillis == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, durationMillis.longValue());
                }
                statement.bindString(9, vaultFileEntity.vaultPath);
                OffsetDateTime modifiedAt = vaultFileEntity.modifiedAt;
                // A timestamp is stored as ISO offset text, which VaultFileListQuery parses back.
                // A null timestamp binds SQL NULL.
                String modifiedAtText = modifiedAt != null ? modifiedAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) : null;
                if (modifiedAtText == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, modifiedAtText);
                }
                OffsetDateTime createdAt = vaultFileEntity.createdAt;
                String createdAtText = createdAt != null ? createdAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) : null;
                if (createdAtText == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, createdAtText);
                }
            }

            @Override
            @NonNull
            protected final String createQuery() {
                // A row that would break a constraint is skipped instead of raising an error.
                return "INSERT OR IGNORE INTO `t_vault_file` (`name`,`extension`,`size`,`last_modified`,`mime_type`,`mime_main_type`,`mime_sub_type`,`duration`,`vault_path`,`modified_at`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // This delete statement matches one row by vault_path, the only value it binds.
        new EntityDeletionOrUpdateAdapter<VaultFileEntity>(database) {
            @Override
            @NonNull
            protected final String createQuery() {
                return "DELETE FROM `t_vault_file` WHERE `vault_path` = ?";
            }

            @Override
            protected final void bind(@NonNull SupportSQLiteStatement statement, @NonNull VaultFileEntity entity) {
                statement.bindString(1, entity.vaultPath);
            }
        };
        new EntityDeletionOrUpdateAdapter<VaultFileEntity>(database) {
            @Override
            @NonNull
            protected final String createQuery() {
                // vault_path is both a SET target and the WHERE key. It is bound at 9 and at 12
                // from the same field, so the row keeps its key. OR REPLACE lets a constraint
                // collision overwrite the other row.
                return "UPDATE OR REPLACE `t_vault_file` SET `name` = ?,`extension` = ?,`size` = ?,`last_modified` = ?,`mime_type` = ?,`mime_main_type` = ?,`mime_sub_type` = ?,`duration` = ?,`vault_path` = ?,`modified_at` = ?,`created_at` = ? WHERE `vault_path` = ?";
            }

            @Override
            protected final void bind(@NonNull SupportSQLiteStatement statement, @NonNull VaultFileEntity entity) {
                statement.bindString(1, entity.name);
                statement.bindString(2, entity.extension);
                statement.bindLong(3, entity.size);
                statement.bindLong(4, entity.lastModified);
                statement.bindString(5, entity.mimeType);
                statement.bindString(6, entity.mimeMainType);
                statement.bindString(7, entity.mimeSubType);
                statement.bindLong(8, entity.duration.toMillis());
                statement.bindString(9, entity.vaultPath);
                statement.bindString(10, entity.modifiedAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                statement.bindString(11, entity.createdAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                statement.bindString(12, entity.vaultPath);
            }
        };
    }

    @Override
    public final Object deleteByVaultPaths(List vaultPaths, Continuation continuation) {
        // The suspended result is the Integer count of deleted rows.
        return CoroutinesRoom.execute(this.database, true, new VaultFileDeleteByPaths(this, vaultPaths), continuation);
    }

    @Override
    public final Object insert(VaultFileEntity vaultFileEntity, Continuation continuation) {
        // The suspended result is the inserted row id as a Long.
        return CoroutinesRoom.execute(this.database, true, new VaultFileInsertCallable(this, vaultFileEntity), continuation);
    }

    @Override
    public final Flow observeByMainTypes(List list) {
        // One placeholder is added per list element and bound from index 1 in list order. For
        // example, ["image"] gives 'in (?)'. An empty list gives 'in ()', which matches no row.
        StringBuilder builder = new StringBuilder("\n        SELECT t_vault_file.* FROM t_vault_file \n        WHERE mime_main_type in (");
        int size = list.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        builder.append("\n");
        builder.append("        ORDER BY created_at DESC");
        builder.append("\n");
        builder.append("        ");
        // The argument count matches the number of placeholders appended above.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size);
        Iterator it = list.iterator();
        int i = 1;
        while (it.hasNext()) {
            query.bindString(i, (String) it.next());
            i++;
        }
        // The Flow watches t_vault_file and re-runs VaultFileListQuery on each change. That
        // callable keeps the query and releases it in finalize.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"t_vault_file"}, new VaultFileListQuery(this, query));
    }
}
