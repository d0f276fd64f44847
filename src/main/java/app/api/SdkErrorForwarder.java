/*
 * Forwards a throwable to an SdkCallback from a three-argument suspend block. invoke ignores the
 * first argument, makes a new instance on the same listener and continuation, and stores the
 * second argument as its cause. invokeSuspend then reports that cause through onSdkError and
 * returns Unit without suspending.
 */
package app.api;

import callback.SdkCallback;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class SdkErrorForwarder extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable cause;
    public final SdkCallback listener;

    public SdkErrorForwarder(SdkCallback listener, Continuation completion) {
        super(3, completion);
        this.listener = listener;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // Null reaches onSdkError when invoke was given a null cause or the field was never set.
        Throwable cause = this.cause;
        this.listener.onSdkError(cause);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object collector, Object cause, Object completion) {
        SdkErrorForwarder forwarder = new SdkErrorForwarder(this.listener, (Continuation) completion);
        forwarder.cause = (Throwable) cause;
        return forwarder.invokeSuspend(Unit.INSTANCE);
    }
}
