/*
 * Reports a caught Throwable to an SdkCallback's onSdkError as a suspend lambda in the (collector,
 * throwable) form of a flow catch action. invoke ignores the collector, builds a new instance
 * bound to the continuation, stores the throwable and runs the body at once.
 */
package app.api;

import callback.SdkCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class SdkErrorLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public final SdkCallback callback;

    public Throwable error;

    @Override
    public final Object invoke(Object collector, Object th, Object continuation) {
        SdkErrorLambda sdkErrorLambda = new SdkErrorLambda(this.callback, (Continuation) continuation);
        sdkErrorLambda.error = (Throwable) th;
        return sdkErrorLambda.invokeSuspend(Unit.INSTANCE);
    }

    public SdkErrorLambda(SdkCallback sdkCallback, Continuation continuation) {
        super(3, continuation);
        this.callback = sdkCallback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The body never suspends, so Unit is returned right after the callback.
        this.callback.onSdkError(this.error);
        return Unit.INSTANCE;
    }
}
