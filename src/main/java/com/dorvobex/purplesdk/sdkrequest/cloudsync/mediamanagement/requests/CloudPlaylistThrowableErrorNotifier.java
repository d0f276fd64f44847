/*
 * Coroutine body that wraps a captured Throwable in a PSCloudError and sends it through the
 * sendErrorResponse method of a PMediaMCloudPlaylistRequest. invoke binds a fresh copy to the
 * supplied continuation through create and runs it immediately; the body has no suspension points,
 * so the error is delivered synchronously on the calling thread.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

import com.dorvobex.purplesdk.sdkmodels.PSCloudError;

public final class CloudPlaylistThrowableErrorNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PMediaMCloudPlaylistRequest this$0;
    public final Throwable $error;

    public CloudPlaylistThrowableErrorNotifier(PMediaMCloudPlaylistRequest $this, Throwable error, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $this;
        this.$error = error;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((CloudPlaylistThrowableErrorNotifier) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        return new CloudPlaylistThrowableErrorNotifier(this.this$0, this.$error, $completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure($result);
        // The code is always 0, and the message comes from getMessage, which is null when the
        // throwable has none.
        this.this$0.sendErrorResponse(new PSCloudError(this.$error, 0, this.$error.getMessage()));
        return Unit.INSTANCE;
    }
}
