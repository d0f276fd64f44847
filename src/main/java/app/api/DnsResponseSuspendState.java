/*
 * Holds the state of a suspended DnsRetryCollector.handleResponse call, with public slots for a
 * listener, a response and a body next to the owning collector. invokeSuspend resumes by calling
 * back into handleResponse with this object.
 */
package app.api;

import callback.SdkCallback;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import okhttp3.ResponseBody;
import retrofit2.Response;

public final class DnsResponseSuspendState extends ContinuationImpl {
    public final DnsRetryCollector owner2;

    public DnsRetryCollector owner;
    public SdkCallback listener;
    public Response response;
    public ResponseBody body;

    public Object result;
    public int label;

    public DnsResponseSuspendState(DnsRetryCollector responseCollector, Continuation<Object> continuation) {
        super(continuation);
        this.owner2 = responseCollector;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets only the sign bit and keeps the lower bits: a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        // A null first argument goes back to handleResponse, and its return value, which may be a
        // suspension marker, is passed straight up.
        return this.owner2.handleResponse(null, this);
    }
}
