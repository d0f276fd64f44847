/*
 * Coroutine body that reports a successful login to the hSuccessListener of a
 * PMediaMCloudLoginRequest, passing status 200 and the captured token string. invoke copies it
 * onto the supplied continuation through create and runs it straight away; the body never
 * suspends, so the listener is called synchronously, and the notifier does nothing when no
 * listener is set.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

public final class CloudLoginTokenSuccessNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PMediaMCloudLoginRequest this$0;
    public final String $token;

    public CloudLoginTokenSuccessNotifier(PMediaMCloudLoginRequest $this, String token, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $this;
        this.$token = token;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((CloudLoginTokenSuccessNotifier) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        return new CloudLoginTokenSuccessNotifier(this.this$0, this.$token, $completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure($result);
        Function2 listener = this.this$0.hSuccessListener;
        if (listener != null) {
            // The token goes out as captured, with no null or empty check, so the listener sees
            // exactly what the request passed in.
            listener.invoke(Boxing.boxInt(200), this.$token);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
