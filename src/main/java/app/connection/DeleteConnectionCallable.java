package app.connection;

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
        L3.j_2 acquire = this.dao.sharedStatement.b();
        // The id fills placeholder 1.
        acquire.w3(1, this.connectionId);
        this.dao.database.e();
        try {
            acquire.O0();
            this.dao.database.Q();
            return E8.Y0_2.a;
        } finally {
            this.dao.database.k();
            this.dao.sharedStatement.h(acquire);
        }
    }
}
