/*
 * Coroutine body that reports a fixed "Invalid JSON response" failure to the playlist request it
 * holds. invoke makes a fresh copy bound to the given continuation through create, then runs
 * invokeSuspend. That step hands sendErrorResponse a PSCloudError wrapping a new Throwable with no
 * message, and returns Unit without suspending.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.dorvobex.purplesdk.sdkmodels.PSCloudError;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

public final class InvalidJsonErrorNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The request that receives the error; create passes the same request to each copy it makes.
     */
    public final PMediaMCloudPlaylistRequest request;

    public InvalidJsonErrorNotifier(PMediaMCloudPlaylistRequest pMediaMCloudPlaylistRequest, Continuation continuation) {
        super(2, continuation);
        this.request = pMediaMCloudPlaylistRequest;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvalidJsonErrorNotifier(this.request, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((InvalidJsonErrorNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failed resume value, so the error is reported only after a normal start.
        ResultKt.throwOnFailure(obj);
        // The error code is the default, 0
        this.request.sendErrorResponse(new PSCloudError(new Throwable(), 0, "Invalid JSON response"));
        return Unit.INSTANCE;
    }
}
