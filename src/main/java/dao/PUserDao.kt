package dao

import com.dorvobex.purplesdk.sdkmodels.entity_models.PUserModel

/** The signed-in users of the user cloud (table PUserModel). */
interface PUserDao {
    suspend fun getAllPUser(): List<PUserModel>

    suspend fun insertUser(user: PUserModel)

    suspend fun deleteAll()
}
