/*
 * Works as a flow error handler taking three arguments. invoke ignores the collector and puts the
 * throwable on a fresh instance, and invokeSuspend forwards it to ResponseCallback.onSdkError in
 * one pass.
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
public final class SdkErrorContinuationL extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final ResponseCallback callback;

    public SdkErrorContinuationL(ResponseCallback callback, Continuation<Object> continuation) {
        super(3, continuation);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object collector, final Object throwable, Object continuation) {
        // Because each call builds its own instance, the mutable error field is never shared
        // between runs.
        var copy = new SdkErrorContinuationL(this.callback, (Continuation) continuation);
        copy.error = (Throwable) throwable;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // The exception of a failed Result input propagates here, before the callback is reached.
        ResultKt.throwOnFailure(o);
        Throwable ex = this.error;
        this.callback.onSdkError(ex);
        return Unit.INSTANCE;
    }
}
