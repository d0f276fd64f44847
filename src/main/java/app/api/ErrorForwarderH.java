/*
 * Passes a throwable on to a ResponseCallback in a three-argument suspend block. invoke ignores
 * the first argument and builds a new instance from the current listener and the given
 * continuation. It assigns the throwable to that instance's cause and runs invokeSuspend once,
 * which calls onSdkError and returns Unit.
 */
package app.api;

import callback.ResponseCallback;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * A three-argument suspend block that forwards the throwable it receives to a ResponseCallback. It
 * never suspends.
 */
public final class ErrorForwarderH extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable cause;
    public final ResponseCallback listener;

    public ErrorForwarderH(ResponseCallback listener, Continuation completion) {
        super(3, completion);
        this.listener = listener;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // throwOnFailure throws only for a failed result; invoke's Unit.INSTANCE passes, so the
        // callback runs.
        ResultKt.throwOnFailure(result);
        Throwable cause = this.cause;
        listener.onSdkError(cause);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object collector, Object cause, Object completion) {
        ErrorForwarderH forwarder = new ErrorForwarderH(listener, (Continuation) completion);
        // Each invoke gets its own instance, so two calls never overwrite each other's cause.
        forwarder.cause = (Throwable) cause;
        return forwarder.invokeSuspend(Unit.INSTANCE);
    }
}
