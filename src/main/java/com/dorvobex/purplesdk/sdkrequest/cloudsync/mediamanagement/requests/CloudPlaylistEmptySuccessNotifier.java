/*
 * Coroutine body that tells a PMediaMCloudPlaylistRequest's success listener the operation
 * succeeded, with status 200 and an empty string as the payload. invoke copies it onto the
 * supplied continuation through create and runs it straight away; with no suspension points the
 * listener runs synchronously, and when no listener is set it does nothing.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

public final class CloudPlaylistEmptySuccessNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PMediaMCloudPlaylistRequest this$0;

    /**
     * Only the owning request is captured; create hands the same request to every copy.
     */
    public CloudPlaylistEmptySuccessNotifier(PMediaMCloudPlaylistRequest $this, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $this;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((CloudPlaylistEmptySuccessNotifier) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        return new CloudPlaylistEmptySuccessNotifier(this.this$0, $completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure($result);
        // Read once into a local so the null check and the call use the same listener.
        Function2 listener = this.this$0.hSuccessListener;
        if (listener != null) {
            // The payload is an empty string, not null, so a listener can treat it as a String
            // without a null check.
            listener.invoke(Boxing.boxInt(200), "");
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    /** Without a continuation, for Kotlin callers that start it through launchOnMain. */
    public CloudPlaylistEmptySuccessNotifier(PMediaMCloudPlaylistRequest $this) {
        // The null completion is never used when started through invoke, because create builds a
        // new instance with the real continuation.
        this($this, null);
    }
}
