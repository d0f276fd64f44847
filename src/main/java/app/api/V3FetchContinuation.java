/*
 * Continuation object for SuspendFetchCollector.handleResponse, with fields for the collector, the
 * response body, the state label and the resumed result across a suspension. On resumption it
 * stores the incoming value in result and calls handleResponse again with itself and a null first
 * argument.
 */
package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import okhttp3.ResponseBody;

public final class V3FetchContinuation extends ContinuationImpl {
    public SuspendFetchCollector spilledCollector;

    public ResponseBody responseBody;

    public int label;

    public Object result;

    public final SuspendFetchCollector owner;

    public V3FetchContinuation(SuspendFetchCollector suspendFetchCollector, Continuation continuation) {
        super(continuation);
        this.owner = suspendFetchCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resume of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleResponse(null, this);
    }
}
