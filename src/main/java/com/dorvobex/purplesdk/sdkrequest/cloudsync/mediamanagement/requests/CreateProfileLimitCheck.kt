/*
 * Creates a named profile for the current connection, under the same stored-profile limit as
 * default-profile creation. Room counts UserProfileModel rows for the connection uid, and at the
 * limit error code 31 goes to the error listener. Below it, with cloud sync on,
 * CreateProfileParamsLambda sends the name for the builder's playlist id. Every other path fills
 * the profile info locally.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import app.connection.UserProfileDao_Impl

class CreateProfileLimitCheck(
    val loginRequest: PMediaMCloudLoginRequest,
    val callback: PMediaMCloudLoginRequest.MediaMUserBuilder<*>
) : (String, String) -> Unit {
    override fun invoke(baseUrl: String, profileName: String) {
        val userProfileDao = loginRequest.psDatabase.userProfileDao()
        val uid = loginRequest.psData.connectionInfoModel.uid
        // The cast exposes the Room database for the raw count query.
        val userDao = userProfileDao as UserProfileDao_Impl
        // Counts the profiles already stored for this connection
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM UserProfileModel WHERE connectionId = ?", 1)
        query.bindLong(1, uid)
        // Throws inside a suspending Room transaction, since the count query is blocking.
        userDao.database.assertNotSuspendingTransaction()
        val cursor = query(userDao.database, query, false, null)
        val profileCount = try {
            // A missing row reads as zero, which lets creation proceed.
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
        // A count at or above MAX_PROFILE is rejected, with error code 31, and nothing is created
        // in that case.
        if (profileCount >= MAX_PROFILE) {
            loginRequest.hErrorListener?.invoke(
                PSCloudError(
                    IllegalStateException("You can not create more than 5 profile"),
                    31,
                    "You can not create more than 5 profile"
                )
            )
        } else if (PurpleSDK.isCloudSyncOn()) {
            // This local fallback is deferred, so it runs only if the cloud step is skipped.
            val updateLocal = {
                PMediaMCloudLoginRequest.fillLocalUserProfileInfo(callback, loginRequest)
            }
            val playlistId = callback.playlistId
            val createProfile = CreateProfileParamsLambda(
                profileName,
                callback,
                loginRequest,
                baseUrl
            )
            // A builder without a playlist id never reaches the cloud. A null result from the
            // cloud step also falls back to the local update.
            val result = if (playlistId != null) createProfile.invoke(playlistId) else null
            if (result == null) {
                updateLocal.invoke()
            }
        } else {
            PMediaMCloudLoginRequest.fillLocalUserProfileInfo(callback, loginRequest)
        }
    }

    companion object {
        /**
         * This is a separate copy of the limit in CreateDefaultProfileAction, so the two must
         * change together.
         */
        const val MAX_PROFILE = 5
    }
}
