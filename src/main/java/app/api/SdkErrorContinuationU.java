/*
 * Reports a flow error to an SdkCallback listener. invoke takes collector, throwable and
 * continuation, stores the throwable on a new instance and runs it, and invokeSuspend calls
 * onSdkError once with no suspension point.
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
public final class SdkErrorContinuationU extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public Throwable error;
    public final SdkCallback listener;

    public SdkErrorContinuationU(final SdkCallback listener, final Continuation<Object> continuation) {
        super(3, continuation);
        this.listener = listener;
    }

    @Override
    public final Object invoke(final Object collector, final Object throwable, final Object continuation) {
        // A new copy per call keeps the mutable error field from being shared between invocations
        // of the same handler.
        final SdkErrorContinuationU copy = new SdkErrorContinuationU(this.listener, (Continuation)continuation);
        copy.error = (Throwable)throwable;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If a failed Result is given as input, its exception is rethrown and the listener is not
        // called.
        ResultKt.throwOnFailure(o);
        final Throwable error = this.error;
        this.listener.onSdkError(error);
        return Unit.INSTANCE;
    }
}
