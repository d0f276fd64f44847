/*
 * Acts as a flow error handler over collector, throwable and continuation. invoke drops the
 * collector, sets the throwable on a fresh instance and runs it, and invokeSuspend forwards the
 * throwable to ResponseCallback.onSdkError in one step.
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
public final class SdkErrorContinuationS extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final ResponseCallback callback;

    public SdkErrorContinuationS(final ResponseCallback callback, final Continuation<Object> continuation) {
        super(3, continuation);
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object collector, final Object throwable, final Object continuation) {
        // Building a new instance per call keeps each run's error separate, even when the handler
        // is invoked again before an earlier run is done.
        SdkErrorContinuationS sdkErrorContinuationS = new SdkErrorContinuationS(this.callback, (Continuation) continuation);
        sdkErrorContinuationS.error = (Throwable)throwable;
        return sdkErrorContinuationS.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result input is rethrown, so the callback is skipped in that case.
        ResultKt.throwOnFailure(o);
        Throwable error = this.error;
        this.callback.onSdkError(error);
        return Unit.INSTANCE;
    }
}
