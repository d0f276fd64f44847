/*
 * Turns a VOD list reply into VodModel rows for the current connection and tags each with a
 * category from the stored VOD categories. ONESTREAM replies carry the list under a "content" key,
 * and other logins send a bare JSON array. The finished list goes to onResult on the main thread.
 * Any exception in reading, parsing or mapping sends an empty list instead.
 */
package app.sync

import app.api2.ModelMapper
import app.api2.StringUtils
import com.fasterxml.jackson.databind.ObjectMapper
import com.dorvobex.purplesdk.dummy_models.VodModelDummy
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.VodModel
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import org.json.JSONObject

class LoadVodStreamsJob(
    private val repository: StreamRepository,
    private val loginType: PSLoginType,
    private val responseBody: String,
    private val onResult: (ArrayList<VodModel>) -> Unit,
) {
    suspend operator fun invoke() {
        try {
            val uid = repository.psData.connectionInfoModel.uid
            // Fetched once before the loop, so every stream is matched against this same list.
            val categories = repository.database.categoryDao()
                .fetchCategoriesByType(
                    uid,
                    PSStreamType.VOD,
                    false,
                    "DEFAULT",
                    false
                ) ?: emptyList()

            val vodModels = ArrayList<VodModel>()

            val inResponse: Array<VodModelDummy> =
                if (loginType == PSLoginType.ONESTREAM) {
                    val jsonObject = JSONObject(responseBody)
                    val jsonArray = jsonObject.optJSONArray("content")
                    ObjectMapper().readValue(jsonArray?.toString() ?: "", Array<VodModelDummy>::class.java)!!
                } else {
                    ObjectMapper().readValue(responseBody.toByteArray(), Array<VodModelDummy>::class.java)
                }

            for (model: VodModelDummy in inResponse) {
                val videoModel = ModelMapper.toVodModel(model, loginType)
                // ONESTREAM items with a non-empty categories list take their id from ModelMapper.
                // Every other item uses category_id.
                val categoryId = if (loginType == PSLoginType.ONESTREAM &&
                    StringUtils.toSafeString(model.categories).isNotEmpty() &&
                    model.categories is ArrayList<*>
                ) {
                    ModelMapper.categoryIdOf(model.categories as ArrayList<*>)
                } else {
                    model.category_id.toString()
                }

                val category = categories.firstOrNull { it.categoryId == categoryId }

                videoModel.categoryId = categoryId.ifEmpty { "0" }
                // Streams with no matching category get an index one past the last one. For
                // example, with 12 stored categories such a stream gets 12, and its name becomes
                // Uncategorized.
                videoModel.defaultCategoryIndex = category?.categoryIndex ?: categories.size
                videoModel.categoryName = category?.categoryName ?: "Uncategorized"
                videoModel.connectionId = uid

                vodModels.add(videoModel)
            }

            launchOnMain { onResult(vodModels) }
        } catch (e: Exception) {
            e.printStackTrace()
            launchOnMain { onResult(ArrayList()) }
        }
    }
}
