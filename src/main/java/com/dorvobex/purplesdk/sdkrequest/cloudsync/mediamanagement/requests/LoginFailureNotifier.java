/*
 * Coroutine body that turns a PSError into a PSCloudError and passes it to a one-argument
 * callback. invoke rebuilds the lambda through create with the given continuation and runs
 * invokeSuspend once. That step copies the throwable and error code across and returns Unit
 * without suspending.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.dorvobex.purplesdk.sdkmodels.PSCloudError;
import com.dorvobex.purplesdk.sdkmodels.PSError;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

public final class LoginFailureNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Called exactly once per run of invokeSuspend, with the converted error.
     */
    public final Function1<? super PSCloudError, Unit> callback;
    /**
     * Source of the throwable and the error code that are copied into the callback's PSCloudError.
     */
    public final PSError error;

    public LoginFailureNotifier(Function1<? super PSCloudError, Unit> function1, PSError pSError, Continuation continuation) {
        super(2, continuation);
        this.callback = function1;
        this.error = pSError;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoginFailureNotifier(this.callback, this.error, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoginFailureNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Function1<? super PSCloudError, Unit> errorCallback;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        errorCallback = this.callback;
        Throwable t = this.error.getT();
        int errorCode = this.error.getErrorCode();
        Throwable t2 = this.error.getT();
        // The message is the throwable's localized message, or null when getT returns null; for
        // example, a PSError with no throwable and code 404 becomes PSCloudError(null, 404, null).
        errorCallback.invoke(new PSCloudError(t, errorCode, t2 != null ? t2.getLocalizedMessage() : null));
        return Unit.INSTANCE;
    }
}
