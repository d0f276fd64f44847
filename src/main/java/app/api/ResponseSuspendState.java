/*
 * Holds the state of a suspended ResponseCollector2.handleResponse call. Public slots hold a
 * listener, a closeable and a flag, and invokeSuspend resumes by re-entering handleResponse with
 * this object.
 */
package app.api;

import callback.SdkCallback;
import java.io.Closeable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResponseSuspendState extends ContinuationImpl {
    public ResponseCollector2 owner;
    public final ResponseCollector2 owner2;

    public Object result;
    public SdkCallback listener;
    public Closeable closeable;
    public boolean flag;
    public int label;

    public ResponseSuspendState(ResponseCollector2 responseCollector, Continuation<Object> continuation) {
        super(continuation);
        this.owner2 = responseCollector;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Marks the state by setting bit 31 of label while keeping its lower bits, so a label of 2
        // becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        // null is passed as the first argument, and whatever handleResponse returns, including a
        // suspension marker, goes straight up.
        return this.owner2.handleResponse(null, this);
    }
}
