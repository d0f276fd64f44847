/*
 * Stores user account rows in PUserModel through PSDatabase's read and write helpers. getAllPUser
 * maps each row into a PUserModel by column name, insertUser writes every column with INSERT OR
 * REPLACE, and deleteAll empties the table. deleteUserById is a separate prepared statement held
 * as a public field.
 */
package app.connection

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkdatabase.bool
import com.dorvobex.purplesdk.sdkdatabase.int
import com.dorvobex.purplesdk.sdkdatabase.read
import com.dorvobex.purplesdk.sdkdatabase.rows
import com.dorvobex.purplesdk.sdkdatabase.str
import com.dorvobex.purplesdk.sdkdatabase.write
import com.dorvobex.purplesdk.sdkmodels.entity_models.PUserModel
import dao.PUserDao

/** PSDatabase.userDao(); at most one row per userId, a second insert replaces it. */
class PUserDaoImpl(@JvmField val database: PSDatabase) : PUserDao {
    /**
     * Created once with the DAO, so every caller shares the same statement object.
     */
    @JvmField
    val deleteUserById = DeleteUserByIdQuery(database)

    override suspend fun getAllPUser(): List<PUserModel> = database.read("SELECT * FROM PUserModel") { c ->
        c.rows {
            // userId is read with !!, so a row whose userId is NULL throws and fails the whole
            // read. The other text columns may come back null.
            PUserModel(
                it.str("token"), it.str("userId")!!, it.str("customerId"), it.int("userType"), it.str("firstName"),
                it.str("lastName"), it.str("email"), it.str("profilePicture"), it.str("phoneNo"), it.int("credits"),
                it.int("unlimitedCredits"), it.bool("isUnlimitedCredit"), it.str("creditExpireDate"), it.str("trialExpire"),
                it.str("lastLogin"), it.int("status"), it.bool("isVerified"), it.bool("isMultiDns"), it.str("addedBy"),
                it.str("createdAt"), it.str("updatedAt"), it.str("deletedAt")
            )
        }
    }

    /**
     * The 22 values are bound in the order of the column list. Adding a field means changing the
     * list, the placeholders and the arguments together.
     */
    override suspend fun insertUser(user: PUserModel) {
        database.write(
            "INSERT OR REPLACE INTO `PUserModel` (`token`,`userId`,`customerId`,`userType`,`firstName`,`lastName`,`email`,`profilePicture`,`phoneNo`,`credits`,`unlimitedCredits`,`isUnlimitedCredit`,`creditExpireDate`,`trialExpire`,`lastLogin`,`status`,`isVerified`,`isMultiDns`,`addedBy`,`createdAt`,`updatedAt`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
            user.token, user.userId, user.customerId, user.userType, user.firstName, user.lastName, user.email,
            user.profilePicture, user.phoneNo, user.credits, user.unlimitedCredits, user.isUnlimitedCredit,
            user.creditExpireDate, user.trialExpire, user.lastLogin, user.status, user.isVerified, user.isMultiDns,
            user.addedBy, user.createdAt, user.updatedAt, user.deletedAt
        )
    }

    override suspend fun deleteAll() {
        // Empties the table, whichever user each row belongs to.
        database.write("DELETE FROM PUserModel")
    }
}
