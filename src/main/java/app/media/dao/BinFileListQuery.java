/*
 * Turns the rows of a t_bin_file query into a list of BinFileEntity objects.
 * BinFileDao.observeByMainTypes hands this class to a Room Flow, which calls call again on each
 * emission. For that reason the cursor is closed after every call, while the pooled query is
 * released only in finalize. Columns are looked up by name once per call and then read row by row.
 * A missing column, or a NULL duration or timestamp, aborts the whole call with an exception.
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

import com.evrovex.filerecovery.data.room.entity.BinFileEntity;

public final class BinFileListQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final BinFileDao dao;

    public BinFileListQuery(BinFileDao binFileDao, RoomSQLiteQuery query) {
        this.dao = binFileDao;
        this.statement = query;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        BinFileDao binFileDao = this.dao;
        Cursor cursor = DBUtil.query(binFileDao.database, this.statement, false, null);
        try {
            // getColumnIndexOrThrow throws when a column is absent from the result, so a schema
            // mismatch fails before any row is read.
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int extensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extension");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int mimeMainTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_main_type");
            int mimeSubTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_sub_type");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int binPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bin_path");
            int modifiedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified_at");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            // The list is sized to the row count, so it does not grow while it fills.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathIndex);
                String name = cursor.getString(nameIndex);
                String extension = cursor.getString(extensionIndex);
                long size = cursor.getLong(sizeIndex);
                long lastModified = cursor.getLong(lastModifiedIndex);
                String mimeType = cursor.getString(mimeTypeIndex);
                String mimeMainType = cursor.getString(mimeMainTypeIndex);
                String mimeSubType = cursor.getString(mimeSubTypeIndex);
                // Duration.ofMillis undoes the toMillis used on write. Time below a millisecond is
                // not stored, so 2.0004 s comes back as 2 s.
                Long durationMillis = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                Duration duration = durationMillis != null ? Duration.ofMillis(durationMillis.longValue()) : null;
                if (duration == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
                }
                String binPath = cursor.getString(binPathIndex);
                String modifiedAtText = cursor.isNull(modifiedAtIndex) ? null : cursor.getString(modifiedAtIndex);
                // The default parse format is ISO offset, the same format the DAO writes, so the
                // stored text parses back with its offset intact.
                OffsetDateTime modifiedAt = modifiedAtText != null ? OffsetDateTime.parse(modifiedAtText) : null;
                if (modifiedAt == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                }
                String createdAtText = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                OffsetDateTime createdAt = createdAtText != null ? OffsetDateTime.parse(createdAtText) : null;
                if (createdAt == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
                }
                // The argument order follows the BinFileEntity constructor, not the column
                // indices.
                arrayList.add(new BinFileEntity(path, name, extension, size, lastModified, mimeType, mimeMainType, mimeSubType, duration, binPath, modifiedAt, createdAt));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The pooled query is returned only when this object is garbage collected, because the
        // Flow may still call call before then.
        this.statement.release();
    }
}
