/*
 * Continuation frame for ResponseCollector4.handleResponse. On resume it saves the incoming result
 * and calls handleResponse again with a null first argument and itself as the continuation, so
 * that call continues from its stored label rather than starting over.
 */
package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import okhttp3.ResponseBody;

public final class ServiceCallContinuation extends ContinuationImpl {
    public Object data;
    public final ResponseCollector4 service;
    public Object result;
    public ResponseBody response;
    public int label;

    public ServiceCallContinuation(ResponseCollector4 s, Continuation continuation) {
        super(continuation);
        this.service = s;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        // Sign bit marks a resumption so the suspend function picks up the stored result.
        this.label |= -2147483648;
        // Whatever handleResponse returns, including a suspension marker, becomes the return value
        // of invokeSuspend.
        return service.handleResponse(null, this);
    }
}
