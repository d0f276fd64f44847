package app.connection;

import java.util.concurrent.Callable;

import runtime.Unit;
import sqlite.SupportStatement;

/**
 * Executes the shared update statement inside a single transaction and returns Unit.
 */
public final class ChannelCountUpdateTransaction implements Callable {
    public final ConnectionDao2 dao;

    public ChannelCountUpdateTransaction(ConnectionDao2 dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        SupportStatement acquire = this.dao.statementHolder.acquire();
        this.dao.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Reached only when the update does not throw. Otherwise endTransaction rolls the work
            // back.
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
            // The statement goes back to its holder even on failure.
            this.dao.statementHolder.release(acquire);
        }
    }
}
