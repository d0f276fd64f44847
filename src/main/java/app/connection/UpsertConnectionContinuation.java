package app.connection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel;

/**
 * Continuation wrapper for upsertConnection to track result across suspension.
 */
public final class UpsertConnectionContinuation extends ContinuationImpl {
    public ConnectionDaoImpl repository;
    public ConnectionInfoModel connectionInfo;
    public boolean requestFlag;
    public Object result;
    public int label;

    public UpsertConnectionContinuation(Continuation continuation) {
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
