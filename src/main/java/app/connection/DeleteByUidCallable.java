package app.connection;

import java.util.concurrent.Callable;

public final class DeleteByUidCallable implements Callable {
    public final ConnectionContentDao dao;
    public final long uid;

    public DeleteByUidCallable(ConnectionContentDao dao, long uid) {
        this.dao = dao;
        this.uid = uid;
    }

    @Override
    public final Object call() {
        // Takes its statement from insertLiveChannelSc and binds uid as the only parameter.
        L3.j_2 statement = dao.insertLiveChannelSc.b();
        statement.w3(1, uid);
        dao.database.e();
        try {
            statement.O0();
            dao.database.Q();
            return E8.Y0_2.a;
        } finally {
            dao.database.k();
            // The statement is handed back to insertLiveChannelSc whether execution succeeded or
            // threw.
            dao.insertLiveChannelSc.h(statement);
        }
    }
}
