/*
 * Continuation frame for CloseableResponseCollector.handleResponse. On resume it keeps the
 * incoming result and calls handleResponse again with a null first argument and this frame, so the
 * call picks up from its label rather than starting from the beginning.
 */
package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import okhttp3.ResponseBody;

public final class VpnCallContinuation extends ContinuationImpl {
    public Object data;
    public final CloseableResponseCollector vpnService;
    public Object result;
    public ResponseBody response;
    public int label;

    public VpnCallContinuation(CloseableResponseCollector vpnService, Continuation continuation) {
        super(continuation);
        this.vpnService = vpnService;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        // Sign bit marks a resumption so the suspend function picks up the stored result.
        this.label |= -2147483648;
        // The result of handleResponse is returned as is, so a further suspension is reported to
        // the caller.
        return vpnService.handleResponse(null, this);
    }
}
