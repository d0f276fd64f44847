/*
 * Forwards the nullable favourite list to the request's bulk favourite setter.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

suspend fun setBulkFavouriteCoroutine(request: PMediaMCloudPlaylistRequest, favouriteList: List<*>?) {
    request.setBulkFavDataUserFavouriteList(favouriteList)
}
