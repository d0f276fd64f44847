package app.connection;

import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel;

/**
 * Continuation wrapper for upsertConnection to track result across suspension.
 */
public final class UpsertConnectionContinuation extends Q8.d_2 {
    public ConnectionDaoHolder repository;
    public ConnectionInfoModel connectionInfo;
    public boolean requestFlag;
    public Object result;
    public int label;

    public UpsertConnectionContinuation(O8.f_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state as resumed before re-entering the suspending function
        this.label |= Integer.MIN_VALUE;
        // The null and zero arguments are placeholders. On resume, the suspending function
        // restores its working values from this continuation's fields instead.
        return ConnectionSync.upsertConnection(null, null, 0L, false, this);
    }
}
