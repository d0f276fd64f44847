/*
 * Coroutine body that wraps a captured Throwable in a PSCloudError and hands it to a
 * caller-supplied callback. invoke makes a fresh copy bound to the given continuation through
 * create and runs invokeSuspend at once; the body never suspends, so the callback runs on the
 * thread that calls invoke.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.dorvobex.purplesdk.sdkmodels.PSCloudError;

public final class CloudErrorCallbackNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<? super PSCloudError, Unit> $callback;
    public final Throwable $error;

    /**
     * Arity 2 matches the two-argument invoke; both values are captured so create can copy them
     * into each new instance.
     */
    public CloudErrorCallbackNotifier(Function1<? super PSCloudError, Unit> callback, Throwable error, Continuation $completion) {
        super(2, $completion);
        this.$callback = callback;
        this.$error = error;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((CloudErrorCallbackNotifier) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        return new CloudErrorCallbackNotifier(this.$callback, this.$error, $completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure($result);
        // Error code is always 0, and the message is the throwable's getMessage, which is null
        // when the throwable has no message.
        this.$callback.invoke(new PSCloudError(this.$error, 0, this.$error.getMessage()));
        return Unit.INSTANCE;
    }
}
