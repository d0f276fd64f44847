/*
 * Coroutine body that hands a UserProfileModel to a login request's success listener, together
 * with status 200. As in the other notifiers, invoke clones the lambda for the given continuation
 * via create and then runs invokeSuspend. A second constructor without a continuation allows
 * direct construction.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

public final class LoginUserProfileNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Sent as the listener's second argument as the model object itself, rather than as a message
     * string.
     */
    public final UserProfileModel profileModel;
    public final PMediaMCloudLoginRequest request;

    public LoginUserProfileNotifier(PMediaMCloudLoginRequest pMediaMCloudLoginRequest, UserProfileModel userProfileModel, Continuation continuation) {
        super(2, continuation);
        this.request = pMediaMCloudLoginRequest;
        this.profileModel = userProfileModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoginUserProfileNotifier(this.request, this.profileModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoginUserProfileNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Read at run time; when no listener is set, the profile is dropped and Unit is still
        // returned.
        Function2 successListener = this.request.hSuccessListener;
        if (successListener != null) {
            successListener.invoke(Boxing.boxInt(200), this.profileModel);
        }
        return Unit.INSTANCE;
    }

    /** Without a continuation, for Kotlin callers that start it through launchOnMain. */
    public LoginUserProfileNotifier(PMediaMCloudLoginRequest pMediaMCloudLoginRequest, UserProfileModel userProfileModel) {
        // Chains to the main constructor with a null continuation; when it is launched, create
        // still builds copies bound to a continuation.
        this(pMediaMCloudLoginRequest, userProfileModel, null);
    }
}
