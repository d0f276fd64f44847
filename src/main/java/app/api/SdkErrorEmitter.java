/*
 * Reports a new Throwable to an SdkCallback as a two-argument suspend block that completes without
 * suspending. invoke goes through create to get a fresh instance bound to the same listener and
 * the given continuation, then runs invokeSuspend once; create does not keep its first argument.
 */
package app.api;

import callback.SdkCallback;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SdkErrorEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SdkCallback listener;

   public SdkErrorEmitter(SdkCallback listener, Continuation completion) {
       super(2,completion);
      this.listener = listener;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(result);
      // The Throwable has no message or cause, so only its stack trace shows where it came from.
      this.listener.onSdkError(new Throwable());
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SdkErrorEmitter) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SdkErrorEmitter(this.listener, completion);
   }
}
