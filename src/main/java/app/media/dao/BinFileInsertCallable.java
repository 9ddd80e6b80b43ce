package app.media.dao;

import androidx.annotation.NonNull;

import h2.o_2;

import java.util.concurrent.Callable;

import entity.BinFileEntity;

/**
 * Inserts one BinFileEntity and returns the Long produced by K.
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
        o_2 database = binFileDao.database;
        database.c();
        try {
            h2.i_2 adapter = binFileDao.insertAdapter;
            BinFileEntity binFileEntity = this.entity;
            // c runs in its own finally, so it follows every a() even when binding or K throws.
            l2.f_2 statement = adapter.a();
            long rowId;
            try {
                adapter.d(statement, binFileEntity);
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
