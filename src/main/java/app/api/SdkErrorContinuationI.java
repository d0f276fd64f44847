/*
 * Receives collector, throwable and continuation as a flow error handler. invoke ignores the
 * collector and stores the throwable on a fresh instance, whose invokeSuspend gives it to
 * ResponseCallback.onSdkError without suspending.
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
public final class SdkErrorContinuationI extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final ResponseCallback callback;

    public SdkErrorContinuationI(ResponseCallback callback, Continuation<Object> continuation) {
        super(3, continuation);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object collector, final Object throwable, Object continuation) {
        // A new instance per call keeps the mutable error separate when the handler runs more than
        // once.
        var copy = new SdkErrorContinuationI(this.callback, (Continuation) continuation);
        copy.error = (Throwable) throwable;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // The exception of a failed Result input is rethrown here, before anything reaches the
        // callback.
        ResultKt.throwOnFailure(o);
        Throwable error = this.error;
        this.callback.onSdkError(error);
        return Unit.INSTANCE;
    }
}
