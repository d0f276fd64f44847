/*
 * Writes a profile's id, name and uid locally in one Room transaction, then reports code 200 with
 * the given message to the success listener.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import androidx.room.CoroutinesRoom
import app.connection.UserProfileDao_Impl
import dao.UpdateLocalProfileCallable

class SaveLocalLoginProfileCoroutine(
    val request: PMediaMCloudLoginRequest,
    val profileId: String,
    val profileName: String,
    val uid: Long,
    val message: String
) {
    suspend fun run() {
        val userProfileDao = request.psDatabase.userProfileDao()
        val userDao = userProfileDao as UserProfileDao_Impl
        // The listener fires only after this suspending write returns, and a throwing write skips
        // it.
        CoroutinesRoom.execute(userDao.database, true, UpdateLocalProfileCallable(userDao, profileId, profileName, uid))
        request.hSuccessListener?.invoke(200, message)
    }
}
