/*
 * Forwards a caught Throwable to ResponseCallback.onSdkError in the form of a flow catch action
 * taking a collector, a throwable and a continuation. The collector is ignored, and the body
 * finishes at once with Unit because nothing in it suspends.
 */
package app.api;

import callback.ResponseCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class SdkCallbackErrorC extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public final ResponseCallback callback;

    public Throwable error;

    @Override
    public final Object invoke(Object collector, Object th, Object continuation) {
        // Each call gets its own instance, so an error stored for one call cannot leak into
        // another.
        SdkCallbackErrorC sdkCallbackErrorC = new SdkCallbackErrorC(this.callback, (Continuation) continuation);
        sdkCallbackErrorC.error = (Throwable) th;
        return sdkCallbackErrorC.invokeSuspend(Unit.INSTANCE);
    }

    public SdkCallbackErrorC(ResponseCallback responseCallback, Continuation continuation) {
        super(3, continuation);
        this.callback = responseCallback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        ResponseCallback responseCallback = this.callback;
        Throwable th = this.error;
        responseCallback.onSdkError(th);
        return Unit.INSTANCE;
    }
}
