/*
 * Coroutine body that tells a login request's success listener about an access profile, passing
 * status 200 and the profile's message. Besides the usual create and invoke pair used to launch it
 * as a coroutine, it has a two-argument constructor with no continuation. It also has a
 * no-argument invoke that runs the body directly on the calling thread.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.dorvobex.purplesdk.sdkmodels.AccessProfileModel;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

public final class LoginProfileSuccessNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccessProfileModel profileModel;
    public final PMediaMCloudLoginRequest request;

    public LoginProfileSuccessNotifier(PMediaMCloudLoginRequest pMediaMCloudLoginRequest, AccessProfileModel accessProfileModel, Continuation continuation) {
        super(2, continuation);
        this.request = pMediaMCloudLoginRequest;
        this.profileModel = accessProfileModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoginProfileSuccessNotifier(this.request, this.profileModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoginProfileSuccessNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // With a null listener the call is skipped entirely, including the read of the profile's
        // message.
        Function2 successListener = this.request.hSuccessListener;
        if (successListener != null) {
            Integer boxInt = Boxing.boxInt(200);
            String msg = this.profileModel.getMsg();
            // A missing message is sent as an empty string, so the listener never gets null here;
            // a profile with message "ok" sends (200, "ok").
            if (msg == null) {
                msg = "";
            }
            successListener.invoke(boxInt, msg);
        }
        return Unit.INSTANCE;
    }

    /** Without a continuation, for Kotlin callers that start it through launchOnMain. */
    public LoginProfileSuccessNotifier(PMediaMCloudLoginRequest pMediaMCloudLoginRequest, AccessProfileModel accessProfileModel) {
        // Delegates with a null continuation, so no completion is attached to this instance.
        this(pMediaMCloudLoginRequest, accessProfileModel, null);
    }

    /** Runs the notice at once, on the caller's thread. */
    public final Object invoke() {
        // Passing Unit as the resume value lets throwOnFailure pass, so the body runs immediately
        // and returns Unit.
        return invokeSuspend(Unit.INSTANCE);
    }
}
