/*
 * Implements a flow error handler taking collector, throwable and continuation. invoke stores the
 * throwable on a new instance and runs it, and invokeSuspend gives it to
 * ResponseCallback.onSdkError in a single pass.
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
public final class SdkErrorContinuationQ extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final ResponseCallback callback;

    public SdkErrorContinuationQ(ResponseCallback c, Continuation<Object> continuation) {
        super(3, continuation);
        this.callback = c;
    }

    @Override
    public final Object invoke(Object collector, final Object throwable, Object continuation) {
        // Each call builds its own instance, so the mutable error is never shared between runs.
        var copy = new SdkErrorContinuationQ(this.callback, (Continuation) continuation);
        copy.error = (Throwable) throwable;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result given as input is rethrown here, and onSdkError is then not called.
        ResultKt.throwOnFailure(o);
        Throwable error = this.error;
        this.callback.onSdkError(error);
        return Unit.INSTANCE;
    }
}
