/*
 * Relays a throwable to a ResponseCallback as a three-argument suspend block. invoke ignores its
 * first argument, builds a new instance on the same listener and the given continuation, stores
 * the throwable as its cause and runs invokeSuspend once, which calls onSdkError and returns Unit.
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
 * A three-argument suspend block that forwards a received throwable to a ResponseCallback. It
 * completes in one step.
 */
public final class ErrorForwarderC extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable cause;
    public final ResponseCallback listener;

    public ErrorForwarderC(ResponseCallback listener, Continuation completion) {
        super(3, completion);
        this.listener = listener;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // invoke passes Unit.INSTANCE, which is not a failed result, so on that path nothing is
        // thrown and the callback always runs.
        ResultKt.throwOnFailure(result);
        Throwable cause = this.cause;
        listener.onSdkError(cause);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object collector, Object cause, Object completion) {
        // A fresh instance per call keeps each throwable apart, and this instance is not changed.
        ErrorForwarderC forwarder = new ErrorForwarderC(listener, (Continuation) completion);
        forwarder.cause = (Throwable) cause;
        return forwarder.invokeSuspend(Unit.INSTANCE);
    }
}
