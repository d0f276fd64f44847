package app.connection

import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.dorvobex.purplesdk.sdkmodels.models.Vod
import com.dorvobex.purplesdk.sdknums.PSStreamType

/**
 * Categories (table CategoryModel), and the category lists built from the content tables: one row
 * per category, with the profile's lock, hide and favourite flags. CategoryDaoImpl implements it.
 */
interface CategoryDao {
    suspend fun getSeriesCategories(connectionId: Long, localProfileId: Long, categoryName: String?, sortType: String?, isUserLocked: Boolean): List<Series>

    suspend fun getLiveCategories(connectionId: Long, localProfileId: Long, categoryName: String?, sortType: String?, isUserLocked: Boolean, isCatchUp: Boolean): List<LiveChannel>

    suspend fun getVodCategories(connectionId: Long, localProfileId: Long, categoryName: String?, sortType: String?, isUserLocked: Boolean): List<Vod>

    suspend fun fetchCategoriesByType(connectionId: Long, streamType: PSStreamType, isUserLocked: Boolean, sortType: String?, isCatchUp: Boolean): List<CategoryModel>

    fun isCategoryHidden(connectionId: Long, categoryId: String?): Boolean

    suspend fun replaceAll(categories: List<CategoryModel>?)

    suspend fun replaceAllInTransaction(categories: List<CategoryModel>?)

    /** Deletes the categories of [streamType] of connection [connectionId]. */
    suspend fun clearCategories(connectionId: Long, streamType: PSStreamType)

    /** Marks category [categoryId] of [streamType] as one with catch-up channels, or not. */
    suspend fun updateArchiveFlag(isCatchup: Boolean, connectionId: Long, categoryId: String?, streamType: PSStreamType)
}
