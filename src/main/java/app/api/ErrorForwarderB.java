/*
 * Passes a throwable to a ResponseCallback from a three-argument suspend block whose first
 * argument is ignored, second is the throwable and third is the continuation. invoke makes a fresh
 * instance bound to the same listener, stores the throwable in it and runs invokeSuspend once;
 * that call returns Unit without suspending.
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
 * A three-argument suspend block that passes a received throwable to a ResponseCallback. It
 * finishes without suspending.
 */
public final class ErrorForwarderB extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Written by invoke on the new instance before invokeSuspend reads it; on an instance that
     * only went through the constructor it is still null, and null is what onSdkError receives.
     */
    public Throwable cause;
    public final ResponseCallback listener;

    public ErrorForwarderB(ResponseCallback listener, Continuation completion) {
        super(3, completion);
        this.listener = listener;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        Throwable cause = this.cause;
        listener.onSdkError(cause);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object collector, Object cause, Object completion) {
        ErrorForwarderB forwarder = new ErrorForwarderB(listener, (Continuation) completion);
        // Throws ClassCastException when the second argument is non-null and not a Throwable.
        forwarder.cause = (Throwable) cause;
        return forwarder.invokeSuspend(Unit.INSTANCE);
    }
}
