package app.connection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts the whole list as one unit. The step after the insert is reached only when the insert
 * did not throw.
 */
public final class ChannelListInsertCallable implements Callable {
    public final ChannelDao dao;
    public final List items;

    public ChannelListInsertCallable(ChannelDao dao, ArrayList items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object call() {
        dao.database.beginTransaction();
        try {
            dao.channelInsertAdapter.insert(items);
            dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
