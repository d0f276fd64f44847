/*
 * Continuation object with fields that carry PageLoader.loadPage across a suspension: the loader,
 * the response body, the SdkCallback, a PageState, a List of items, an int index, the state label
 * and the resumed result. On resumption it records the result and calls loadPage again with itself
 * and a null first argument.
 */
package app.api;

import callback.SdkCallback;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import okhttp3.ResponseBody;

import java.util.List;

public final class PageLoadContinuation extends ContinuationImpl {
    public PageLoader spilledLoader;
    public ResponseBody responseBody;
    public SdkCallback callback;
    public PageState pageState;
    public List items;
    public int index;
    public Object result;

    public int label;

    public final PageLoader owner;

    public PageLoadContinuation(PageLoader pageLoader, Continuation continuation) {
        super(continuation);
        this.owner = pageLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resume of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPage(null, this);
    }
}
