package app.media.dao;

import androidx.annotation.NonNull;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import com.evrovex.filerecovery.data.room.entity.VaultFileEntity;

/**
 * Inserts one VaultFileEntity and returns the new row id as a Long.
 */
public final class VaultFileInsertCallable implements Callable {
    public final VaultFileDao dao;
    public final VaultFileEntity entity;

    public VaultFileInsertCallable(VaultFileDao vaultFileDao, VaultFileEntity vaultFileEntity) {
        this.dao = vaultFileDao;
        this.entity = vaultFileEntity;
    }

    @Override
    @NonNull
    public final Object call() throws Exception {
        VaultFileDao vaultFileDao = this.dao;
        RoomDatabase database = vaultFileDao.database;
        database.beginTransaction();
        try {
            EntityInsertionAdapter<VaultFileEntity> adapter = vaultFileDao.insertAdapter;
            VaultFileEntity vaultFileEntity = this.entity;
            // The adapter acquires the statement, binds the entity, inserts and releases it.
            long rowId = adapter.insertAndReturnId(vaultFileEntity);
            // Reached only when the insert completes. The outer finally ends the transaction either way.
            database.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            database.endTransaction();
        }
    }
}
