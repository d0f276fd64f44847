/*
 * Runs the DAO's shared update-or-delete statement with connectionId bound as its first argument,
 * inside a transaction, and returns Kotlin's Unit.
 */
package app.connection;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteConnectionCallable implements Callable {
    public final long connectionId;
    public final ConnectionDao3 dao;

    public DeleteConnectionCallable(ConnectionDao3 connectionDao3, long connectionId) {
        this.dao = connectionDao3;
        this.connectionId = connectionId;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement acquire = this.dao.sharedStatement.acquire();
        acquire.bindLong(1, this.connectionId);
        this.dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            // Ending the transaction without setTransactionSuccessful rolls it back, so a failed
            // update leaves no change; the statement is released after either outcome.
            this.dao.database.endTransaction();
            this.dao.sharedStatement.release(acquire);
        }
    }
}
