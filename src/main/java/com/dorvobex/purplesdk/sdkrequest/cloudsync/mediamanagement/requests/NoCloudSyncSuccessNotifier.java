/*
 * Coroutine body that reports success to a playlist request's listener, with status 200 and the
 * fixed text "No cloud sync enabled". invoke makes a copy bound to the continuation through create
 * and runs invokeSuspend, which returns Unit without suspending.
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

public final class NoCloudSyncSuccessNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies hSuccessListener; the same request is carried into every copy made by create.
     */
    public final PMediaMCloudPlaylistRequest request;

    public NoCloudSyncSuccessNotifier(PMediaMCloudPlaylistRequest pMediaMCloudPlaylistRequest, Continuation continuation) {
        super(2, continuation);
        this.request = pMediaMCloudPlaylistRequest;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NoCloudSyncSuccessNotifier(this.request, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((NoCloudSyncSuccessNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Reading the listener into a local means the null check and the call use the same value;
        // a null listener makes this step do nothing.
        Function2 successListener = this.request.hSuccessListener;
        if (successListener != null) {
            successListener.invoke(Boxing.boxInt(200), "No cloud sync enabled");
        }
        return Unit.INSTANCE;
    }
}
