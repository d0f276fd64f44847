/*
 * Decodes a raw series JSON payload into SeriesModel objects and delivers them to the callback on
 * the main thread. Jackson first reads the payload into SeriesModelDummy items, then ModelMapper
 * converts each one. Each model is tagged with a category taken from the connection's stored
 * series categories. Where the series array sits depends on the login type. Any exception delivers
 * an empty list through the same callback instead.
 */
package app.sync

import app.api2.ModelMapper
import app.api2.StringUtils
import app.connection.CategoryDaoImpl
import com.fasterxml.jackson.databind.ObjectMapper
import com.dorvobex.purplesdk.dummy_models.SeriesModelDummy
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.SeriesModel
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import org.json.JSONObject

class SeriesLoader(
    private val repository: StreamRepository,
    private val loginType: PSLoginType,
    private val rawJson: String,
    private val onSeriesItem: (ArrayList<SeriesModel>) -> Unit
) {
    suspend fun load() {
        try {
            val connectionId = repository.psData.connectionInfoModel.uid
            val list = mutableListOf<SeriesModel>()
            // Categories are fetched once and then matched per item. A null result becomes an
            // empty list, which labels every item Uncategorized. A DAO of another class makes the
            // cast throw, which leads to the empty-list callback.
            val categories = (repository.database.categoryDao() as CategoryDaoImpl)
                .fetchCategoriesByType(connectionId, PSStreamType.SERIES, false, "DEFAULT", false) ?: emptyList()

            // OneStream responses wrap the series array in a "content" field
            val dummies: Array<SeriesModelDummy> = if (loginType == PSLoginType.ONESTREAM) {
                // A missing "content" array hands Jackson an empty string, which makes it throw,
                // so the callback gets an empty list.
                val arr = JSONObject(rawJson).optJSONArray("content")
                ObjectMapper().readValue(arr?.toString().orEmpty(), Array<SeriesModelDummy>::class.java)
            } else {
                ObjectMapper().readValue(rawJson.toByteArray(), Array<SeriesModelDummy>::class.java)
            }

            for (dummy in dummies) {
                val model = ModelMapper.toSeriesModel(dummy, loginType)
                // OneStream items with a non-empty categories list get an id joined by
                // ModelMapper. Every other item uses category_id as text, so 12 becomes "12".
                val categoryId = if (loginType == PSLoginType.ONESTREAM &&
                    (StringUtils.toSafeString(dummy.categories)).isNotEmpty() &&
                    dummy.categories is ArrayList<*>
                ) {
                    ModelMapper.joinCategoryIds(dummy.categories as ArrayList<*>)
                } else {
                    dummy.category_id.toString()
                }
                // Matching is exact string equality, so a joined multi-id value only finds a
                // category stored under that same joined id.
                val category = categories.firstOrNull { it.categoryId == categoryId }
                // An empty id is stored as "0", but the lookup above still used the empty id.
                model.categoryId = categoryId.ifEmpty { "0" }
                model.categoryName = category?.categoryName ?: "Uncategorized"
                model.connectionId = connectionId
                list.add(model)
            }

            launchOnMain { onSeriesItem(ArrayList(list)) }
        } catch (e: Exception) {
            e.printStackTrace()
            launchOnMain { onSeriesItem(ArrayList()) }
        }
    }
}
