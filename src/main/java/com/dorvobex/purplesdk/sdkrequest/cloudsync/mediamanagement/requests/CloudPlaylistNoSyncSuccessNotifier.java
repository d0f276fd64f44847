/*
 * Coroutine body that reports status 200 with the fixed text "No cloud sync enabled" to the
 * success listener of a PMediaMCloudPlaylistRequest. The case is delivered as a success, not an
 * error, so a caller that listens only for errors never sees it. invoke copies it onto the
 * supplied continuation through create and runs it at once; the body never suspends and does
 * nothing when no listener is set.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

public final class CloudPlaylistNoSyncSuccessNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PMediaMCloudPlaylistRequest this$0;

    public CloudPlaylistNoSyncSuccessNotifier(PMediaMCloudPlaylistRequest $this, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $this;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((CloudPlaylistNoSyncSuccessNotifier) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        return new CloudPlaylistNoSyncSuccessNotifier(this.this$0, $completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure($result);
        // Read once into a local so the null check and the call use the same listener.
        Function2 listener = this.this$0.hSuccessListener;
        if (listener != null) {
            // The payload is a String message rather than an id or a model, so a listener that
            // casts payloads must check the type first.
            listener.invoke(Boxing.boxInt(200), "No cloud sync enabled");
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    /** Without a continuation, for Kotlin callers that start it through launchOnMain. */
    public CloudPlaylistNoSyncSuccessNotifier(PMediaMCloudPlaylistRequest $this) {
        // The null completion is never used when started through invoke, because create builds a
        // new instance with the real continuation.
        this($this, null);
    }
}
