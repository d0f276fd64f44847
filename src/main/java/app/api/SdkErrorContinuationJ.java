/*
 * Implements a three-argument flow error handler. invoke drops the collector, places the throwable
 * on a new instance and runs it at once, and invokeSuspend calls ResponseCallback.onSdkError with
 * that throwable.
 */
package app.api;

import callback.ResponseCallback;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

// Forwards an error caught in a flow to the callback.
public final class SdkErrorContinuationJ extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final ResponseCallback callback;

    public SdkErrorContinuationJ(ResponseCallback c, Continuation<Object> continuation) {
        super(3, continuation);
        callback = c;
    }

    @Override
    public final Object invoke(Object collector, final Object throwable, Object continuation) {
        // Each invocation works on its own copy, so the public error field never holds another
        // call's throwable.
        var sdkErrorContinuationJ = new SdkErrorContinuationJ(this.callback, (Continuation) continuation);
        sdkErrorContinuationJ.error = (Throwable) throwable;
        return sdkErrorContinuationJ.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If the value given is a failed Result, its exception is thrown and onSdkError is not
        // called.
        ResultKt.throwOnFailure(o);
        Throwable error = this.error;
        callback.onSdkError(error);
        return Unit.INSTANCE;
    }
}
