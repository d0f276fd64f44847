/*
 * Takes collector, throwable and continuation as a flow error handler. invoke copies the callback
 * into a new instance holding the throwable, and invokeSuspend calls onSdkError with it in one
 * pass.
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
public final class SdkErrorContinuationF extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final ResponseCallback callback;

    public SdkErrorContinuationF(ResponseCallback callback, Continuation<Object> continuation) {
        super(3, continuation);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object collector, final Object throwable, Object continuation) {
        // A fresh instance on each call means concurrent invocations never overwrite one another's
        // error field.
        SdkErrorContinuationF sdkErrorContinuationF = new SdkErrorContinuationF(this.callback, (Continuation) continuation);
        sdkErrorContinuationF.error = (Throwable) throwable;
        return sdkErrorContinuationF.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result given as input is thrown here, and the callback is then not called.
        ResultKt.throwOnFailure(obj);
        Throwable th = this.error;
        this.callback.onSdkError(th);
        return Unit.INSTANCE;
    }
}
