/*
 * Hands a flow error to an arbitrary one-argument function rather than to a callback interface.
 * invoke keeps only the throwable, on a new instance, and invokeSuspend calls the function with it
 * once, without suspending.
 */
package app.api;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// Passes an error caught in a flow to the given function.
public final class SdkErrorContinuationT extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final Function1 callback;

    public SdkErrorContinuationT(final Function1 callback, final Continuation<Object> continuation) {
        super(3, continuation);
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object collector, final Object throwable, final Object continuation) {
        // Each call gets a fresh copy, so the public error field never carries a throwable from
        // another run.
        SdkErrorContinuationT sdkErrorContinuationT = new SdkErrorContinuationT(this.callback, (Continuation) continuation);
        sdkErrorContinuationT.error = (Throwable)throwable;
        return sdkErrorContinuationT.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result passed in is rethrown before the function is called.
        ResultKt.throwOnFailure(o);
        Throwable error = this.error;
        // The raw Function1 can accept any argument, including null, and its return value is
        // discarded because this step always yields Unit.
        this.callback.invoke(error);
        return Unit.INSTANCE;
    }
}
