/*
 * Coroutine body that reports a successful list result to the hSuccessListener of a
 * PMediaMCloudLoginRequest, passing status 200 and the captured list. invoke builds a fresh
 * instance for the supplied continuation and runs the body immediately; it has no suspension
 * points, so the listener is called synchronously, and nothing happens when no listener is set.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

import java.util.List;

public final class CloudLoginListSuccessNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PMediaMCloudLoginRequest this$0;
    public final List $items;

    public CloudLoginListSuccessNotifier(PMediaMCloudLoginRequest $this, List list, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $this;
        this.$items = list;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((CloudLoginListSuccessNotifier) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        return new CloudLoginListSuccessNotifier(this.this$0, this.$items, $completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure($result);
        // Read into a local once so the null check and the call use the same listener even if the
        // field is reassigned in between.
        Function2 listener = this.this$0.hSuccessListener;
        if (listener != null) {
            // The list is passed unchanged, with no empty or null check; 200 is boxed because the
            // listener takes objects.
            listener.invoke(Boxing.boxInt(200), this.$items);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
