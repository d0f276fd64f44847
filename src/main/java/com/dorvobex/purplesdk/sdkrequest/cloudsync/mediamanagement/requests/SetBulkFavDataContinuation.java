/*
 * Keeps the suspended state of setBulkFavDataUserFavouriteList; on resume it records the result
 * and re-enters that method with itself as the continuation.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetBulkFavDataContinuation extends ContinuationImpl {
    public PMediaMCloudPlaylistRequest savedRequest;
    public Object result;
    public int label;
    public final PMediaMCloudPlaylistRequest request;

    public SetBulkFavDataContinuation(PMediaMCloudPlaylistRequest pMediaMCloudPlaylistRequest, Continuation continuation) {
        super(continuation);
        this.request = pMediaMCloudPlaylistRequest;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks this call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        // Re-entered with a null argument and this object; the returned value, possibly the
        // suspension marker, goes back to whoever resumed it.
        return this.request.setBulkFavDataUserFavouriteList(null, this);
    }
}
