/*
 * Acts as a flow error handler over collector, throwable and continuation. invoke stores the
 * throwable on a new instance and runs it, and invokeSuspend reports it to
 * ResponseCallback.onSdkError in a single step.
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
public final class SdkErrorContinuationH extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final ResponseCallback callback;

    public SdkErrorContinuationH(ResponseCallback callback, Continuation<Object> continuation) {
        super(3, continuation);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object collector, final Object throwable, Object continuation) {
        // Copying per call keeps one run's error from being overwritten by another run of the same
        // handler.
        var copy = new SdkErrorContinuationH(this.callback, (Continuation) continuation);
        copy.error = (Throwable) throwable;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result passed as input is rethrown, so onSdkError is skipped in that case.
        ResultKt.throwOnFailure(o);
        Throwable error = this.error;
        this.callback.onSdkError(error);
        return Unit.INSTANCE;
    }
}
