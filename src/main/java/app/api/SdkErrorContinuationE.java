/*
 * Serves as a flow error handler of three arguments. The collector is ignored, the throwable is
 * stored on a fresh instance, and invokeSuspend passes it to ResponseCallback.onSdkError without
 * suspending.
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
public final class SdkErrorContinuationE extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final ResponseCallback callback;

    public SdkErrorContinuationE(ResponseCallback c, Continuation<Object> continuation) {
        super(3, continuation);
        this.callback = c;
    }

    @Override
    public final Object invoke(Object collector, final Object throwable, Object continuation) {
        var copy = new SdkErrorContinuationE(this.callback, (Continuation) continuation);
        // A null throwable passes through the cast unchanged, while a value that is not a
        // Throwable fails with ClassCastException.
        copy.error = (Throwable) throwable;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the incoming value is a failed Result, so onSdkError is then skipped.
        ResultKt.throwOnFailure(o);
        Throwable error = this.error;
        this.callback.onSdkError(error);
        return Unit.INSTANCE;
    }
}
