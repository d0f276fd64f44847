/*
 * Coroutine body that reports a fixed error through the sendErrorResponse method of a
 * PMediaMCloudPlaylistRequest. invoke binds a fresh copy to the supplied continuation through
 * create and runs it at once; with no suspension points, the error is delivered synchronously, and
 * unlike the listener notifiers it has no null check of its own.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

import com.dorvobex.purplesdk.sdkmodels.PSCloudError;

public final class CloudPlaylistInvalidJsonErrorNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PMediaMCloudPlaylistRequest this$0;

    /**
     * Only the request is captured, since the error it sends is fixed.
     */
    public CloudPlaylistInvalidJsonErrorNotifier(PMediaMCloudPlaylistRequest $this, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $this;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((CloudPlaylistInvalidJsonErrorNotifier) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        return new CloudPlaylistInvalidJsonErrorNotifier(this.this$0, $completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure($result);
        // A new Throwable is built because no exception is captured here; the error handler sees
        // code 0 and the fixed message "Invalid JSON response".
        this.this$0.sendErrorResponse(new PSCloudError(new Throwable(), 0, "Invalid JSON response"));
        return Unit.INSTANCE;
    }
}
