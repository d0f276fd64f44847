/*
 * Coroutine body that delivers a captured PurpleAIModel with status 200 through the
 * sendSuccessResponse method of a PMediaMCloudPlaylistRequest. Unlike the notifiers that read
 * hSuccessListener directly, it leaves any missing-handler case to sendSuccessResponse. invoke
 * binds a fresh copy to the given continuation through create and runs it immediately, without
 * suspending.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

import com.dorvobex.purplesdk.sdkmodels.entity_models.PurpleAIModel;

public final class CloudPlaylistModelSuccessNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PMediaMCloudPlaylistRequest this$0;
    /**
     * The model is handed over as captured, with no copy and no null check.
     */
    public final PurpleAIModel $model;

    public CloudPlaylistModelSuccessNotifier(PMediaMCloudPlaylistRequest $this, PurpleAIModel purpleAIModel, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $this;
        this.$model = purpleAIModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((CloudPlaylistModelSuccessNotifier) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        return new CloudPlaylistModelSuccessNotifier(this.this$0, this.$model, $completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Started through invoke, $result is Unit.INSTANCE, so throwOnFailure never throws on that
        // path.
        ResultKt.throwOnFailure($result);
        this.this$0.sendSuccessResponse(200, this.$model);
        return Unit.INSTANCE;
    }
}
