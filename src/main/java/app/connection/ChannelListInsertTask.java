package app.connection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts all items as one unit. The step after j runs only when the insert did not throw.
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
        dao.database.e();
        try {
            dao.channelListInsertAdapter.j(items);
            dao.database.Q();
            return E8.Y0_2.a;
        } finally {
            dao.database.k();
        }
    }
}
