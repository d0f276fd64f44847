/*
 * Deletes one user profile by its uid, running UserProfileDeleteCallable through CoroutinesRoom.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import androidx.room.CoroutinesRoom
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import dao.UserProfileDaoImpl
import dao.UserProfileDeleteCallable

internal class DeleteUserProfileCoroutine(
    private val userProfile: UserProfileModel?,
    private val request: PSDbRequest
) {

    suspend fun run() {
        // A null profile makes run a no-op, so the database is never touched.
        userProfile?.apply {
            val dao = request.psDatabase.userProfileDao() as UserProfileDaoImpl
            // The true flag asks CoroutinesRoom to run the callable inside a transaction.
            CoroutinesRoom.execute(dao.db, true, UserProfileDeleteCallable(dao, uid))
        }
    }
}
