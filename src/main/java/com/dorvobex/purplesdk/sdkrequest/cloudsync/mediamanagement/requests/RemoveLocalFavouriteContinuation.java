/*
 * Holds the suspended state of removeLocalFavourite on the playlist request. When resumed, it
 * stores the result and calls that method again with this object, so the method can continue where
 * it stopped.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoveLocalFavouriteContinuation extends ContinuationImpl {
    public PMediaMCloudPlaylistRequest savedRequest;
    public String savedString;
    public Object result;
    public int label;
    public final PMediaMCloudPlaylistRequest request;

    public RemoveLocalFavouriteContinuation(PMediaMCloudPlaylistRequest pMediaMCloudPlaylistRequest, Continuation continuation) {
        super(continuation);
        this.request = pMediaMCloudPlaylistRequest;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry, so the resumed call can find the resume value on this object.
        this.result = obj;
        // High bit marks this call as a resumption of the suspended method
        this.label |= Integer.MIN_VALUE;
        // Re-entered with null arguments and this object; whatever the method returns goes back to
        // the resumer.
        return this.request.removeLocalFavourite(null, null, this);
    }
}
