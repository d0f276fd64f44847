package app.connection;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstRowLongOrZeroCallable implements Callable {
    public final androidx.room.F0_2 statement;
    public final EpgDao dao;

    public FirstRowLongOrZeroCallable(EpgDao epgDao, androidx.room.F0_2 statement) {
        this.dao = epgDao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor query = E3.b_2.f(this.dao.database, this.statement, false, null);
        try {
            // Only column 0 of the first row is read.
            if (query.moveToFirst()) {
                Long value = Long.valueOf(query.getLong(0));
                return value;
            }
            // An empty result gives 0, never null, so callers need no null check.
            Long defaultValue = Long.valueOf(0L);
            return defaultValue;
        } finally {
            // The cursor is closed and the statement released even when reading throws.
            query.close();
            this.statement.release();
        }
    }
}
