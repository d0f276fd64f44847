/*
 * Coroutine body that sends one history update to cloud media through a new playlist request
 * configured from a builder. invoke makes a copy bound to the continuation via create and runs
 * invokeSuspend. That step creates the request, copies the builder's success and error listeners
 * onto it and then calls addHistoryToCloudMediaM with the update.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import com.dorvobex.purplesdk.sdkmodels.UpdateHistory;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class UpdateHistoryToCloudMediaAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read only when the body runs, so changes made to the builder's listeners before then are
     * picked up.
     */
    public final PMediaMCloudPlaylistRequest.UpdateHistoryToCloudMediaBuilder builder;
    public final UpdateHistory historyUpdate;

    public UpdateHistoryToCloudMediaAction(UpdateHistory historyUpdate, PMediaMCloudPlaylistRequest.UpdateHistoryToCloudMediaBuilder updateHistoryToCloudMediaBuilder, Continuation continuation) {
        super(2, continuation);
        this.historyUpdate = historyUpdate;
        this.builder = updateHistoryToCloudMediaBuilder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateHistoryToCloudMediaAction(this.historyUpdate, this.builder, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UpdateHistoryToCloudMediaAction) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // A new request on each run keeps listener state separate from any other request.
        PMediaMCloudPlaylistRequest pMediaMCloudPlaylistRequest = new PMediaMCloudPlaylistRequest();
        PMediaMCloudPlaylistRequest.UpdateHistoryToCloudMediaBuilder updateHistoryToCloudMediaBuilder = this.builder;
        // The listeners are assigned before addHistoryToCloudMediaM is called, so they are already
        // set when it runs.
        pMediaMCloudPlaylistRequest.hSuccessListener = updateHistoryToCloudMediaBuilder.hSuccessListener;
        pMediaMCloudPlaylistRequest.hErrorListener = updateHistoryToCloudMediaBuilder.hErrorListener;
        pMediaMCloudPlaylistRequest.addHistoryToCloudMediaM(this.historyUpdate);
        return Unit.INSTANCE;
    }
}
