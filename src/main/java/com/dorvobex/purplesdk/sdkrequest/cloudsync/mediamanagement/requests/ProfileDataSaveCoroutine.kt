/*
 * Suspend step that stores user data records through a Room transaction, then calls the request's
 * success listener with status 200 and a message parsed from the result.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import androidx.room.CoroutinesRoom
import app.connection.UserDataManageDao
import dao.UserDataSaveTransaction
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserDataManageModel
import kotlinx.coroutines.CoroutineScope
import parser.ResponseMessageParser

/** Saves the list to the user data table, then reports success with the message read from the response.
 *
 */
class ProfileDataSaveCoroutine(
    private val request: PMediaMCloudPlaylistRequest,
    private val subtitles: List<UserDataManageModel>?,
    private val result: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var msg = ""
        val userDataDao = request.psDatabase.userDataDao() as UserDataManageDao
        // With inTransaction set to true, UserDataSaveTransaction runs inside one database
        // transaction; the active profile uid falls back to 0L when there is no active profile.
        CoroutinesRoom.execute(
            userDataDao.database,
            true,
            UserDataSaveTransaction(
                userDataDao,
                subtitles,
                request.psData.connectionInfoModel.uid,
                request.psData.activeProfile?.profileId,
                request.psData.activeProfile?.uid ?: 0L,
            ),
        )
        // A parse failure does not stop the success call: msg becomes the exception's message, or
        // empty. A non-String result gives an empty message without parsing.
        try {
            val value = (result as? String)?.let(ResponseMessageParser::parse) ?: ""
            msg = value
        } catch (e: Exception) {
            msg = e?.localizedMessage ?: ""
        }
        request.hSuccessListener?.invoke(200, msg)
    }
}
