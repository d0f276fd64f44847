/*
 * Suspend lambda of arity three, in the shape of a flow catch action, that delivers a throwable to
 * a ResponseCallback's onSdkError. Each invoke builds a new instance holding the same callback and
 * the given throwable, then runs its body at once without suspending.
 */
package app.api;

import callback.ResponseCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class SdkDataErrorLambdaC extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final ResponseCallback callback;

    public Throwable error;

    @Override
    public final Object invoke(Object collector, Object th, Object continuation) {
        SdkDataErrorLambdaC sdkDataErrorLambdaC = new SdkDataErrorLambdaC(this.callback, (Continuation) continuation);
        sdkDataErrorLambdaC.error = (Throwable) th;
        return sdkDataErrorLambdaC.invokeSuspend(Unit.INSTANCE);
    }

    public SdkDataErrorLambdaC(ResponseCallback sdkCallback2, Continuation continuation) {
        super(3, continuation);
        this.callback = sdkCallback2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // invoke always passes Unit, so this throws only if the lambda is resumed with a failed
        // Result.
        ResultKt.throwOnFailure(obj);
        this.callback.onSdkError(this.error);
        return Unit.INSTANCE;
    }
}
