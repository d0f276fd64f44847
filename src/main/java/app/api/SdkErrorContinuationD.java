/*
 * Acts as a three-argument flow error handler taking collector, throwable and continuation. invoke
 * puts the throwable on a new instance and runs it, and invokeSuspend reports it to onSdkError in
 * one step without suspending.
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
public final class SdkErrorContinuationD extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final ResponseCallback callback;

    public SdkErrorContinuationD(ResponseCallback c, Continuation<Object> continuation) {
        super(3, continuation);
        this.callback = c;
    }

    @Override
    public final Object invoke(Object collector, final Object throwable, Object continuation) {
        // Building a copy on each call keeps the mutable error field from being shared between two
        // runs of the same handler.
        var copy = new SdkErrorContinuationD(this.callback, (Continuation) continuation);
        copy.error = (Throwable) throwable;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result passed in is rethrown before the callback is reached.
        ResultKt.throwOnFailure(o);
        Throwable error = this.error;
        this.callback.onSdkError(error);
        return Unit.INSTANCE;
    }
}
