/*
 * Coroutine body that reports an empty successful result for a playlist request: status 200 and an
 * empty string to its success listener. It can be launched through invoke, which uses create to
 * bind a continuation before running invokeSuspend. It can also be built with the one-argument
 * constructor, which has no continuation.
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

public final class PlaylistEmptySuccessNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PMediaMCloudPlaylistRequest request;

    public PlaylistEmptySuccessNotifier(PMediaMCloudPlaylistRequest pMediaMCloudPlaylistRequest, Continuation continuation) {
        super(2, continuation);
        this.request = pMediaMCloudPlaylistRequest;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaylistEmptySuccessNotifier(this.request, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PlaylistEmptySuccessNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // When hSuccessListener is null, the body only returns Unit.
        Function2 successListener = this.request.hSuccessListener;
        if (successListener != null) {
            // Sends (200, "") through the raw Function2; its return value is ignored.
            successListener.invoke(Boxing.boxInt(200), "");
        }
        return Unit.INSTANCE;
    }

    /** Without a continuation, for Kotlin callers that start it through launchOnMain. */
    public PlaylistEmptySuccessNotifier(PMediaMCloudPlaylistRequest pMediaMCloudPlaylistRequest) {
        // Delegates with a null continuation, so the instance starts with no completion attached.
        this(pMediaMCloudPlaylistRequest, null);
    }
}
