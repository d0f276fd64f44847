/*
 * Coroutine body that reports a caught Throwable to a playlist request through sendErrorResponse.
 * invoke builds a copy bound to the continuation via create and runs invokeSuspend. That step
 * wraps the throwable in a PSCloudError with code 0 and the throwable's own message, then returns
 * Unit.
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

public final class PlaylistThrowableErrorNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Wrapped, not rethrown; it is both the cause and the message source.
     */
    public final Throwable error;
    public final PMediaMCloudPlaylistRequest request;

    public PlaylistThrowableErrorNotifier(PMediaMCloudPlaylistRequest pMediaMCloudPlaylistRequest, Throwable th, Continuation continuation) {
        super(2, continuation);
        this.request = pMediaMCloudPlaylistRequest;
        this.error = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaylistThrowableErrorNotifier(this.request, this.error, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PlaylistThrowableErrorNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown first; then getMessage supplies the text, so an
        // IOException with message "timeout" yields PSCloudError(e, 0, "timeout"), and a throwable
        // with no message gives a null message.
        ResultKt.throwOnFailure(obj);
        // The error code is the default, 0
        this.request.sendErrorResponse(new PSCloudError(this.error, 0, this.error.getMessage()));
        return Unit.INSTANCE;
    }
}
