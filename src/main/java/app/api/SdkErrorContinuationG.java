/*
 * Handles a flow error in three arguments: the collector goes unused, the throwable is stored on a
 * new copy, and that copy's invokeSuspend hands it to ResponseCallback.onSdkError without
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
public final class SdkErrorContinuationG extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final ResponseCallback callback;

    public SdkErrorContinuationG(ResponseCallback c, Continuation<Object> continuation) {
        super(3, continuation);
        callback = c;
    }

    @Override
    public final Object invoke(Object collector, final Object throwable, Object continuation) {
        // Each call gets its own instance, so the public error field is not shared between
        // invocations.
        var copy = new SdkErrorContinuationG(callback, (Continuation) continuation);
        copy.error = (Throwable) throwable;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If the passed value is a failed Result, its exception propagates and the callback is not
        // reached.
        ResultKt.throwOnFailure(o);
        Throwable ex = this.error;
        callback.onSdkError(ex);
        return Unit.INSTANCE;
    }
}
