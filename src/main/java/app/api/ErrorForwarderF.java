/*
 * Reports a throwable to a ResponseCallback from a three-argument suspend block. invoke drops its
 * first argument, makes a new instance on the same listener with the given continuation as
 * completion, and stores the throwable in it. It then calls invokeSuspend once, which passes that
 * throwable to onSdkError and returns Unit.
 */
package app.api;

import callback.ResponseCallback;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * A three-argument suspend block that forwards a received throwable to a ResponseCallback. It
 * completes in one step.
 */
public final class ErrorForwarderF extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public Throwable cause;
   public final ResponseCallback listener;

   public ErrorForwarderF(ResponseCallback listener, Continuation completion) {
      super(3, completion);
      this.listener = listener;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // Nothing precedes the callback that could fail, so a Unit result goes straight through to
      // onSdkError.
      ResultKt.throwOnFailure(result);
      Throwable cause = this.cause;
      listener.onSdkError(cause);

      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object collector, Object cause, Object completion) {
      ErrorForwarderF forwarder = new ErrorForwarderF(listener, (Continuation) completion);
      // The second argument must be a Throwable or null; anything else fails this cast before the
      // listener is reached.
      forwarder.cause = (Throwable) cause;
      return forwarder.invokeSuspend(Unit.INSTANCE);
   }
}
