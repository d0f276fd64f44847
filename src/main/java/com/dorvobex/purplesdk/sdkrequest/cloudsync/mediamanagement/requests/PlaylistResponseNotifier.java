/*
 * Coroutine body that delivers a payload to a playlist request through sendSuccessResponse, with
 * status 200. invoke binds a copy to the given continuation through create and runs invokeSuspend.
 * A two-argument constructor without a continuation is also offered.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

public final class PlaylistResponseNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Untyped result handed to sendSuccessResponse as it is; create copies the reference, so every
     * copy sends the same object.
     */
    public final Object payload;
    public final PMediaMCloudPlaylistRequest request;

    public PlaylistResponseNotifier(PMediaMCloudPlaylistRequest pMediaMCloudPlaylistRequest, Object obj, Continuation continuation) {
        super(2, continuation);
        this.request = pMediaMCloudPlaylistRequest;
        this.payload = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaylistResponseNotifier(this.request, this.payload, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PlaylistResponseNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Unlike the listener-based notifiers, this step goes through the request's own
        // sendSuccessResponse instead of reading hSuccessListener here.
        this.request.sendSuccessResponse(200, this.payload);
        return Unit.INSTANCE;
    }

    /** Without a continuation, for Kotlin callers that start it through launchOnMain. */
    public PlaylistResponseNotifier(PMediaMCloudPlaylistRequest pMediaMCloudPlaylistRequest, Object obj) {
        // Chains to the main constructor with a null continuation.
        this(pMediaMCloudPlaylistRequest, obj, null);
    }
}
