/*
 * Continuation object with fields that carry StatusResponseCollector.handleResponse across a
 * suspension: a spilled value, the response body, the state label and the resumed result. When
 * resumed, it stores the incoming value in result and calls handleResponse again with itself and a
 * null first argument.
 */
package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import okhttp3.ResponseBody;

public final class FetchContinuation extends ContinuationImpl {
    public Object spilledValue;

    public ResponseBody responseBody;

    public int label;

    public Object result;

    public final StatusResponseCollector owner;

    public FetchContinuation(StatusResponseCollector statusResponseCollector, Continuation continuation) {
        super(continuation);
        this.owner = statusResponseCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resume of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleResponse(null, this);
    }
}
