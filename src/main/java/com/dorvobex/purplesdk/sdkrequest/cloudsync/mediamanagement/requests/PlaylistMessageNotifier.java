/*
 * Coroutine body that passes a message captured at construction to a playlist request's success
 * listener, with status 200. invoke creates a copy for the given continuation through create,
 * carrying the same request and message. It then runs invokeSuspend, which returns Unit without
 * suspending.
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

public final class PlaylistMessageNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Forwarded as it is; an empty or null message reaches the listener unchanged.
     */
    public final String message;
    public final PMediaMCloudPlaylistRequest request;

    public PlaylistMessageNotifier(PMediaMCloudPlaylistRequest pMediaMCloudPlaylistRequest, String str, Continuation continuation) {
        super(2, continuation);
        this.request = pMediaMCloudPlaylistRequest;
        this.message = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaylistMessageNotifier(this.request, this.message, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PlaylistMessageNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Read into a local so the null check and the call see the same listener; with no
        // listener, nothing is sent.
        Function2 successListener = this.request.hSuccessListener;
        if (successListener != null) {
            successListener.invoke(Boxing.boxInt(200), this.message);
        }
        return Unit.INSTANCE;
    }
}
