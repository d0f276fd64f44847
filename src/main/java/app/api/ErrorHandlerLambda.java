/*
 * Hands a caught Throwable to a Kotlin Function1 rather than to an SDK callback. invoke copies the
 * stored handler into a new instance bound to the given continuation, sets that instance's error,
 * and runs invokeSuspend at once with Unit; the collector argument is never read.
 */
package app.api;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ErrorHandlerLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public ErrorHandlerLambda(Function1 function1, Continuation continuation) {
        super(3, continuation);
        this.handler = function1;
    }

    public final Function1 handler;

    public Throwable error;

    @Override
    public final Object invoke(Object collector, Object th, Object continuation) {
        ErrorHandlerLambda errorHandlerLambda = new ErrorHandlerLambda(this.handler, (Continuation) continuation);
        errorHandlerLambda.error = (Throwable) th;
        return errorHandlerLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        Function1 function1 = this.handler;
        Throwable throwable = this.error;
        // Whatever the handler returns is discarded, and the lambda always completes with Unit
        // without suspending.
        function1.invoke(throwable);
        return Unit.INSTANCE;
    }
}
