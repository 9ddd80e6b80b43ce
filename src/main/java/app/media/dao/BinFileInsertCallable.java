package app.media.dao;

import androidx.annotation.NonNull;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import com.evrovex.filerecovery.data.room.entity.BinFileEntity;

/**
 * Inserts one BinFileEntity and returns the new row id as a Long.
 */
public final class BinFileInsertCallable implements Callable {
    public final BinFileDao dao;
    public final BinFileEntity entity;

    public BinFileInsertCallable(BinFileDao binFileDao, BinFileEntity binFileEntity) {
        this.dao = binFileDao;
        this.entity = binFileEntity;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        BinFileDao binFileDao = this.dao;
        RoomDatabase database = binFileDao.database;
        database.beginTransaction();
        try {
            EntityInsertionAdapter<BinFileEntity> adapter = binFileDao.insertAdapter;
            BinFileEntity binFileEntity = this.entity;
            // The adapter acquires the statement, binds the entity, inserts and releases it.
            long rowId = adapter.insertAndReturnId(binFileEntity);
            // Reached only when the insert completes. The outer finally ends the transaction either way.
            database.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            database.endTransaction();
        }
    }
}
