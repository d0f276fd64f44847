/*
 * Coroutine body that reports a successful playlist operation to the success listener of a
 * PMediaMCloudPlaylistRequest, passing status 200 and the captured playlist id. invoke copies it
 * onto the given continuation through create and runs it immediately; the body never suspends, so
 * the listener runs synchronously, and it does nothing when no listener is set.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

public final class CloudPlaylistIdSuccessNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PMediaMCloudPlaylistRequest this$0;
    /**
     * Kept as a primitive long and boxed only when handed to the listener.
     */
    public final long $playlistId;

    public CloudPlaylistIdSuccessNotifier(PMediaMCloudPlaylistRequest $this, long playlistId, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $this;
        this.$playlistId = playlistId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((CloudPlaylistIdSuccessNotifier) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        return new CloudPlaylistIdSuccessNotifier(this.this$0, this.$playlistId, $completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure($result);
        Function2 listener = this.this$0.hSuccessListener;
        if (listener != null) {
            // Example: id 42 reaches the listener as Integer 200 and Long 42, so the payload must
            // be cast to Long, not Integer.
            listener.invoke(Boxing.boxInt(200), Boxing.boxLong(this.$playlistId));
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
