/*
 * Coroutine body that reports a successful login to the request's success listener, with status
 * 200 and the message captured at construction. invoke creates a copy tied to the supplied
 * continuation and runs invokeSuspend. That step reads hSuccessListener at that moment and returns
 * Unit without suspending.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

public final class LoginMessageSuccessNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed to the listener unchanged, so a null message reaches it as null.
     */
    public final String message;
    public final PMediaMCloudLoginRequest request;

    public LoginMessageSuccessNotifier(PMediaMCloudLoginRequest pMediaMCloudLoginRequest, String str, Continuation continuation) {
        super(2, continuation);
        this.request = pMediaMCloudLoginRequest;
        this.message = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoginMessageSuccessNotifier(this.request, this.message, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoginMessageSuccessNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The listener is read when the body runs, not when the notifier is built; if it is null
        // by then, nothing is reported.
        Function2 successListener = this.request.hSuccessListener;
        if (successListener != null) {
            successListener.invoke(Boxing.boxInt(200), this.message);
        }
        return Unit.INSTANCE;
    }
}
