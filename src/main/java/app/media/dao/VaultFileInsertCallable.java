package app.media.dao;

import androidx.annotation.NonNull;

import h2.o_2;

import java.util.concurrent.Callable;

import entity.VaultFileEntity;

/**
 * Inserts one VaultFileEntity and returns the Long produced by K.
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
        o_2 database = vaultFileDao.database;
        database.c();
        try {
            h2.i_2 adapter = vaultFileDao.insertAdapter;
            VaultFileEntity vaultFileEntity = this.entity;
            // c runs in its own finally, so it follows every a() even when binding or K throws.
            l2.f_2 statement = adapter.a();
            long rowId;
            try {
                adapter.d(statement, vaultFileEntity);
                rowId = statement.K();
            } finally {
                adapter.c(statement);
            }
            // Reached only when the insert completes. The outer finally runs k either way.
            database.o();
            return Long.valueOf(rowId);
        } finally {
            database.k();
        }
    }
}
