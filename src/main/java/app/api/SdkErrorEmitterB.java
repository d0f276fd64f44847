/*
 * Sends a new, messageless Throwable to an SdkCallback from a two-argument suspend block. invoke
 * calls create, which builds a new instance on the same listener with the supplied continuation
 * and ignores the first argument, then runs invokeSuspend on that instance. The callback is
 * reached unless the result passed in is a failure.
 */
package app.api;

import callback.SdkCallback;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SdkErrorEmitterB extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SdkCallback listener;

    public SdkErrorEmitterB(SdkCallback listener, Continuation completion) {
        super(2,completion);
        this.listener = listener;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        this.listener.onSdkError(new Throwable());
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SdkErrorEmitterB) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The instance returned here is what invoke casts to SdkErrorEmitterB and runs.
        SdkErrorEmitterB emitter = new SdkErrorEmitterB(this.listener, completion);
        return emitter;
    }
}
