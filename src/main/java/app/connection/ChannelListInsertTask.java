package app.connection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts all items as one unit. The step after the insert runs only when the insert did not throw.
 */
public final class ChannelListInsertTask implements Callable {
    public final ChannelListDao dao;
    public final List items;

    public ChannelListInsertTask(ChannelListDao dao, ArrayList items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object call() {
        dao.database.beginTransaction();
        try {
            dao.channelListInsertAdapter.insert(items);
            dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
