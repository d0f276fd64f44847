/*
 * Reports a flow error through a three-argument handler. invoke ignores the collector and keeps
 * the throwable on a new instance, and invokeSuspend calls ResponseCallback.onSdkError with it
 * once, without suspending.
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
public final class SdkErrorContinuationR extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final ResponseCallback callback;

    public SdkErrorContinuationR(ResponseCallback c, Continuation<Object> continuation) {
        super(3, continuation);
        this.callback = c;
    }

    @Override
    public final Object invoke(Object collector, final Object throwable, Object continuation) {
        // A separate copy per call keeps overlapping invocations from overwriting the error field.
        var copy = new SdkErrorContinuationR(this.callback, (Continuation) continuation);
        copy.error = (Throwable) throwable;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If the value passed in is a failed Result, its exception is thrown before the callback.
        ResultKt.throwOnFailure(o);
        Throwable ex = this.error;
        this.callback.onSdkError(ex);
        return Unit.INSTANCE;
    }
}
