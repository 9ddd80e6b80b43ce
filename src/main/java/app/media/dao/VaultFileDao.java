package app.media.dao;

import B0.o0_2;

import androidx.annotation.NonNull;

import h2.o_2;
import h2.q_2;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import entity.VaultFileEntity;

import x8.K_2;

/**
 * Maps VaultFileEntity to t_vault_file. The table has no path column, and delete and update match
 * rows by vault_path.
 */
public final class VaultFileDao extends AbstractVaultFileDao {
    public final h2.i_2 insertAdapter;
    public final o_2 database;

    public VaultFileDao(@NonNull o_2 database) {
        this.database = database;
        this.insertAdapter = new h2.i_2(database) {
            @Override
            public final void d(@NonNull l2.f_2 statement, @NonNull Object obj) {
                VaultFileEntity vaultFileEntity = (VaultFileEntity) obj;
                statement.x(1, vaultFileEntity.name);
                statement.x(2, vaultFileEntity.extension);
                statement.S(3, vaultFileEntity.size);
                statement.S(4, vaultFileEntity.lastModified);
                statement.x(5, vaultFileEntity.mimeType);
                statement.x(6, vaultFileEntity.mimeMainType);
                statement.x(7, vaultFileEntity.mimeSubType);
                // A present duration is stored as milliseconds. An absent one goes through b0
                // instead of S, which makes VaultFileListQuery throw when the row is read back.
                Duration duration = vaultFileEntity.duration;
                Long durationMillis = duration != null ? Long.valueOf(duration.toMillis()) : null;
                if (durationMillis == null) {
                    statement.b0(8);
                } else {
                    statement.S(8, durationMillis.longValue());
                }
                statement.x(9, vaultFileEntity.vaultPath);
                OffsetDateTime modifiedAt = vaultFileEntity.modifiedAt;
                // Timestamps are written as ISO offset text so VaultFileListQuery can parse them
                // back.
                String modifiedAtText = modifiedAt != null ? modifiedAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) : null;
                if (modifiedAtText == null) {
                    statement.b0(10);
                } else {
                    statement.x(10, modifiedAtText);
                }
                OffsetDateTime createdAt = vaultFileEntity.createdAt;
                String createdAtText = createdAt != null ? createdAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) : null;
                if (createdAtText == null) {
                    statement.b0(11);
                } else {
                    statement.x(11, createdAtText);
                }
            }

            @Override
            @NonNull
            public final String b() {
                // With OR IGNORE, a row that breaks a table constraint is skipped without error
                // and is not replaced.
                return "INSERT OR IGNORE INTO `t_vault_file` (`name`,`extension`,`size`,`last_modified`,`mime_type`,`mime_main_type`,`mime_sub_type`,`duration`,`vault_path`,`modified_at`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new h2.h_2<VaultFileEntity>(database) {
            @Override
            @NonNull
            public final String b() {
                return "DELETE FROM `t_vault_file` WHERE `vault_path` = ?";
            }
        };
        new h2.h_2<VaultFileEntity>(database) {
            @Override
            @NonNull
            public final String b() {
                return "UPDATE OR REPLACE `t_vault_file` SET `name` = ?,`extension` = ?,`size` = ?,`last_modified` = ?,`mime_type` = ?,`mime_main_type` = ?,`mime_sub_type` = ?,`duration` = ?,`vault_path` = ?,`modified_at` = ?,`created_at` = ? WHERE `vault_path` = ?";
            }
        };
    }

    @Override
    public final Object deleteByVaultPaths(ArrayList arrayList, a8.d_2 continuation) {
        return o0_2.b(this.database, new VaultFileDeleteByPaths(this, arrayList), continuation);
    }

    @Override
    public final Object insert(VaultFileEntity vaultFileEntity, VaultFileInsertContinuation continuation) {
        return o0_2.b(this.database, new VaultFileInsertCallable(this, vaultFileEntity), continuation);
    }

    @Override
    public final K_2 observeByMainTypes(List list) {
        StringBuilder builder = K2.b_2.c("\n        SELECT t_vault_file.* FROM t_vault_file \n        WHERE mime_main_type in (");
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
        return new K_2<>(new h2.b_2(false, this.database, new String[]{"t_vault_file"}, new VaultFileListQuery(this, query), null));
    }
}
