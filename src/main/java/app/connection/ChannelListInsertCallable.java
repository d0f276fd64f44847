package app.connection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts the whole list as one unit. The step after j is reached only when the insert did not
 * throw.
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
        dao.database.e();
        try {
            dao.channelInsertAdapter.j(items);
            dao.database.Q();
            return E8.Y0_2.a;
        } finally {
            dao.database.k();
        }
    }
}
