/*
 * Holds the state of a suspended SuspendResponseCollector.handleResponse call, with slots for a
 * body object and a ResponseBody. invokeSuspend records the resumed value and calls handleResponse
 * again with this object.
 */
package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import okhttp3.ResponseBody;

public final class ResponseSuspendStateB extends ContinuationImpl {
    public final SuspendResponseCollector owner;

    public Object body;
    public ResponseBody response;
    public Object result;
    public int state;

    public ResponseSuspendStateB(SuspendResponseCollector suspendResponseCollector, Continuation<Object> continuation) {
        super(continuation);
        this.owner = suspendResponseCollector;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // Only the sign bit changes, so a state of 1 becomes -2147483647 with its low bits intact.
        this.state |= Integer.MIN_VALUE;
        return this.owner.handleResponse(null, this);
    }
}
