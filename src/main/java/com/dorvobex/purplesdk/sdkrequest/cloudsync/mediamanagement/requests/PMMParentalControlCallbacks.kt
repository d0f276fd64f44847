/*
 * The fetch callback parses a list of controls, stamps each one with the active profile and
 * connection, writes them in the request's dbScope, and then reports success on main. The update
 * callback keeps the cloud's _id on the builder and hands off to
 * PMMParentalControlRequest.updateLocal. Errors go to request.sendError, and token events are
 * ignored.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.connection.UserDataFavouriteUpdater
import callback.ResponseCallback
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserDataManageModel
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

// The callbacks of PMMParentalControlRequest's cloud calls, called off the main thread.

/** The profile's controls replace the category locks and hides on this device; then (200, ""). */
class FetchParentalControlCallback(private val request: PMMParentalControlRequest) : ResponseCallback {
    override fun onSdkError(t: Throwable) {
        request.sendError(t)
    }

    override fun onSdkResponse(response: Any?) {
        val json = response.toString().trim()
        val items = try {
            // Accepts a bare JSON array or the "data" array of an object; an object without one,
            // e.g. {"message":"ok"}, gives zero rows.
            if (json.startsWith("[")) JSONArray(json) else JSONObject(json).optJSONArray("data") ?: JSONArray()
        } catch (e: Exception) {
            // Text that cannot be parsed goes to the error listener, and nothing is written.
            return onSdkError(e)
        }
        val profile = request.psData.activeProfile
        val connection = request.psData.connectionInfoModel
        // category_id fills both contentId and categoryId; absent fields read as "" or false.
        val rows = (0 until items.length()).map { items.getJSONObject(it) }.map {
            UserDataManageModel(
                contentId = it.optString("category_id"), contentType = it.optString("content_type"),
                contentUrl = it.optString("content_url"), categoryId = it.optString("category_id"),
                categoryTitle = it.optString("category_title"), controlId = it.optString("_id"),
                profileId = profile?.profileId, localProfileId = profile?.uid ?: 0L,
                playlistId = connection.playlistId, connectionId = connection.uid,
                lock = it.optBoolean("lock"), hide = it.optBoolean("hide")
            )
        }
        request.dbScope.launch {
            UserDataFavouriteUpdater.updateCategoryPlaylist(
                request.psDatabase.userDataDao(), rows, connection.playlistId, profile?.uid ?: 0L
            )
            // Success is sent after the database update, inside the same coroutine.
            request.onMain(ParentalControlSuccessNotifier(request, null))
        }
    }

    override fun onSdkToken(token: String) {}
}

/** The control the cloud updated is stored on this device with its cloud id; then (200, ""). */
class UpdateParentalControlCallback(
    private val request: PMMParentalControlRequest,
    private val builder: PMMParentalControlRequest.UpdateParentalControlToCloudMediaMBuilder
) : ResponseCallback {
    override fun onSdkError(t: Throwable) {
        request.sendError(t)
    }

    override fun onSdkResponse(response: Any?) {
        val controlId = runCatching { JSONObject(response.toString()).optString("_id") }.getOrNull()
        // A reply that is unreadable or has no _id keeps the stored id; the local row is updated
        // either way.
        if (!controlId.isNullOrEmpty()) builder.controlId = controlId
        PMMParentalControlRequest.updateLocal(request, builder)
    }

    override fun onSdkToken(token: String) {}
}
