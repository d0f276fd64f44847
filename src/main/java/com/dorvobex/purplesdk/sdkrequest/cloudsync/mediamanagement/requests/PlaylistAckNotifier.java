/*
 * Coroutine body that acknowledges a playlist request by calling its success listener with status
 * 200 and an empty message. invoke builds a copy through create for the supplied continuation,
 * runs invokeSuspend on it and finishes with Unit.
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

public final class PlaylistAckNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The request whose hSuccessListener receives the acknowledgement.
     */
    public final PMediaMCloudPlaylistRequest request;

    public PlaylistAckNotifier(PMediaMCloudPlaylistRequest pMediaMCloudPlaylistRequest, Continuation continuation) {
        super(2, continuation);
        this.request = pMediaMCloudPlaylistRequest;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaylistAckNotifier(this.request, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PlaylistAckNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown here, before the listener is touched.
        ResultKt.throwOnFailure(obj);
        Function2 successListener = this.request.hSuccessListener;
        if (successListener != null) {
            // Boxing turns 200 into an Integer for the untyped listener; the message is empty, so
            // the listener gets (200, "").
            successListener.invoke(Boxing.boxInt(200), "");
        }
        return Unit.INSTANCE;
    }
}
