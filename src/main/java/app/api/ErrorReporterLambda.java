/*
 * Reports a caught Throwable to an SdkCallback's onSdkError, in the shape of a flow catch action.
 * Each invoke creates a new instance on the supplied continuation, stores the throwable in it and
 * runs the body immediately; the collector argument is ignored.
 */
package app.api;

import callback.SdkCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ErrorReporterLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final SdkCallback callback;

    public Throwable error;

    @Override
    public final Object invoke(Object collector, Object th, Object continuation) {
        ErrorReporterLambda errorReporterLambda = new ErrorReporterLambda(this.callback, (Continuation) continuation);
        errorReporterLambda.error = (Throwable) th;
        return errorReporterLambda.invokeSuspend(Unit.INSTANCE);
    }

    public ErrorReporterLambda(SdkCallback sdkCallback, Continuation continuation) {
        super(3, continuation);
        this.callback = sdkCallback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // No call here suspends, so the suspension marker fetched above is unused and Unit is
        // returned directly.
        ResultKt.throwOnFailure(obj);
        this.callback.onSdkError(this.error);
        return Unit.INSTANCE;
    }
}
