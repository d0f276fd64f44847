/*
 * Coroutine body that passes a captured Throwable unchanged to a caller-supplied callback, with no
 * PSCloudError wrapping, unlike CloudErrorCallbackNotifier. invoke copies it onto the supplied
 * continuation through create and runs invokeSuspend at once; with no suspension points the
 * callback runs synchronously on the calling thread.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CloudThrowableCallbackNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<? super Throwable, Unit> $callback;
    public final Throwable $error;

    /**
     * Both values are captured so that create can copy them into every new instance bound to
     * another continuation.
     */
    public CloudThrowableCallbackNotifier(Function1<? super Throwable, Unit> callback, Throwable error, Continuation $completion) {
        super(2, $completion);
        this.$callback = callback;
        this.$error = error;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((CloudThrowableCallbackNotifier) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        return new CloudThrowableCallbackNotifier(this.$callback, this.$error, $completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure($result);
        // The callback is not null-checked, and any exception it throws propagates out of
        // invokeSuspend.
        this.$callback.invoke(this.$error);
        return Unit.INSTANCE;
    }
}
