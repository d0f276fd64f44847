/*
 * Hands a throwable to a ResponseCallback from a three-argument suspend block. Each invoke call
 * ignores its first argument and creates a new instance tied to the same listener and the supplied
 * continuation. It sets that instance's cause to the second argument and runs invokeSuspend once,
 * which reports the cause and returns Unit.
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
 * A three-argument suspend block that passes the throwable it receives to a ResponseCallback. It
 * never suspends.
 */
public final class ErrorForwarderD extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable cause;
    public final ResponseCallback listener;

    public ErrorForwarderD(ResponseCallback listener, Continuation completion) {
        super(3, completion);
        this.listener = listener;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown here, before onSdkError, so the listener is not told
        // of it.
        ResultKt.throwOnFailure(result);
        Throwable cause = this.cause;
        listener.onSdkError(cause);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object collector, Object cause, Object completion) {
        ErrorForwarderD forwarderD = new ErrorForwarderD(listener, (Continuation) completion);
        // A null second argument passes the cast and reaches onSdkError as null.
        forwarderD.cause = (Throwable) cause;
        return forwarderD.invokeSuspend(Unit.INSTANCE);
    }
}
