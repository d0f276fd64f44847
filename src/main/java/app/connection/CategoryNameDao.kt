package app.connection

import com.dorvobex.purplesdk.sdknums.PSStreamType

/** Names of the hidden categories of one stream type; CategoryNameDaoImpl implements it. */
interface CategoryNameDao {
    suspend fun getCategoryNamesByType(connectionId: Long, streamType: PSStreamType): List<String>
}
