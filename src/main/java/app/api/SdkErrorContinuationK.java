/*
 * Reports a flow error to an SdkCallback. invoke takes collector, throwable and continuation,
 * keeps only the throwable on a new instance, and runs invokeSuspend, which calls onSdkError once
 * without suspending.
 */
package app.api;

import callback.SdkCallback;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

// Forwards an error caught in a flow to the listener.
public final class SdkErrorContinuationK extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final SdkCallback listener;

    public SdkErrorContinuationK(SdkCallback listener2, Continuation<Object> continuation) {
        super(3, continuation);
        this.listener = listener2;
    }

    @Override
    public final Object invoke(Object collector, final Object throwable, Object continuation) {
        // A new copy per call keeps the error field from being shared between overlapping
        // invocations.
        var copy = new SdkErrorContinuationK(this.listener, (Continuation) continuation);
        copy.error = (Throwable) throwable;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result supplied as input is rethrown, so the listener is then not notified.
        ResultKt.throwOnFailure(o);
        Throwable error = this.error;
        this.listener.onSdkError(error);
        return Unit.INSTANCE;
    }
}
