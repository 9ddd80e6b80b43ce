/*
 * Turns the rows of a t_vault_file query into a list of VaultFileEntity objects.
 * VaultFileDao.observeByMainTypes hands this class to a Room Flow, which calls call again on each
 * emission. The cursor is closed after every call, but the pooled query stays bound until finalize
 * releases it. Columns are resolved by name once per call. A missing column, or a NULL duration or
 * timestamp in any row, ends the call with an exception and no list.
 */
package app.media.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import com.evrovex.filerecovery.data.room.entity.VaultFileEntity;

public final class VaultFileListQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final VaultFileDao dao;

    public VaultFileListQuery(VaultFileDao vaultFileDao, RoomSQLiteQuery query) {
        this.dao = vaultFileDao;
        this.statement = query;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        VaultFileDao vaultFileDao = this.dao;
        Cursor cursor = DBUtil.query(vaultFileDao.database, this.statement, false, null);
        try {
            // getColumnIndexOrThrow throws when a column is missing from the result, before any
            // row is read.
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int extensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extension");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int mimeMainTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_main_type");
            int mimeSubTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_sub_type");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int vaultPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vault_path");
            int modifiedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified_at");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            // The list is sized to the cursor's row count up front.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                String extension = cursor.getString(extensionIndex);
                long size = cursor.getLong(sizeIndex);
                long lastModified = cursor.getLong(lastModifiedIndex);
                String mimeType = cursor.getString(mimeTypeIndex);
                String mimeMainType = cursor.getString(mimeMainTypeIndex);
                String mimeSubType = cursor.getString(mimeSubTypeIndex);
                // The stored millisecond count converts back to a Duration. For example, 45000
                // becomes 45 s.
                Long durationMillis = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                Duration duration = durationMillis != null ? Duration.ofMillis(durationMillis.longValue()) : null;
                if (duration == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
                }
                String vaultPath = cursor.getString(vaultPathIndex);
                String modifiedAtText = cursor.isNull(modifiedAtIndex) ? null : cursor.getString(modifiedAtIndex);
                // parse uses the ISO offset format by default, which matches what VaultFileDao
                // writes.
                OffsetDateTime modifiedAt = modifiedAtText != null ? OffsetDateTime.parse(modifiedAtText) : null;
                if (modifiedAt == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                }
                String createdAtText = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                OffsetDateTime createdAt = createdAtText != null ? OffsetDateTime.parse(createdAtText) : null;
                if (createdAt == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                }
                // The arguments go in the VaultFileEntity constructor order.
                arrayList.add(new VaultFileEntity(name, extension, size, lastModified, mimeType, mimeMainType, mimeSubType, duration, vaultPath, modifiedAt, createdAt));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query stays bound between Flow emissions and returns to Room's pool only when this
        // object is garbage collected.
        this.statement.release();
    }
}
