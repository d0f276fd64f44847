/*
 * Replaces the stored VOD items of the active connection with those in a JSON response. Jackson
 * decodes the text into VodModelDummy items, reading the "content" array for ONESTREAM logins and
 * the whole text otherwise. The connection's old rows are deleted, and each item is mapped, tied
 * to a category from the given list and inserted in batches. A RefreshDataModel then records the
 * item count, and onComplete runs on the main thread whether the load succeeded or failed.
 */
package app.sync

import app.api2.ModelMapper
import app.api2.StringUtils
import com.fasterxml.jackson.databind.ObjectMapper
import com.dorvobex.purplesdk.dummy_models.VodModelDummy
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.VodModel
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** [loadVod] as the coroutine that StreamTypeDispatcher launches. */
class VodLoadJob(
    private val repository: StreamRepository,
    private val loginType: PSLoginType,
    private val jsonContent: String,
    private val categories: ArrayList<CategoryModel>,
    private val onComplete: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope passed in is not used; the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadVod(repository, loginType, jsonContent, categories, onComplete)
}

suspend fun loadVod(
    repository: StreamRepository,
    loginType: PSLoginType,
    jsonContent: String,
    categories: ArrayList<CategoryModel>,
    onComplete: () -> Unit
) {
    try {
        val connectionUid = repository.psData.connectionInfoModel.uid
        val list = ArrayList<VodModel>()

        val channelDao = repository.database.channelListDao()

        // Decoding finishes before the delete, so a response that fails to decode leaves the old
        // rows in place, while a failure later in the loop keeps only the batches already
        // inserted.
        val response: Array<VodModelDummy>
        if (loginType == PSLoginType.ONESTREAM) {
            response = ObjectMapper().readValue(
                JSONObject(jsonContent).optJSONArray("content")?.toString() ?: "",
                Array<VodModelDummy>::class.java
            )
        } else {
            response = ObjectMapper().readValue(
                jsonContent.toByteArray(),
                Array<VodModelDummy>::class.java
            )
        }
        // clear old data
        channelDao.deleteByConnection(connectionUid)

        for (i in response.indices) {
            val dummyItem = response[i]
            val vodModel = ModelMapper.toVodModel(dummyItem, loginType)

            // ONESTREAM items with a categories list use the joined ids as their category key;
            // other items use category_id as text.
            val catId = if (loginType == PSLoginType.ONESTREAM && StringUtils.toSafeString(dummyItem.categories).isNotEmpty()
                && dummyItem.categories is ArrayList<*>
            ) {
                ModelMapper.joinCategoryIds(dummyItem.categories as ArrayList<*>)
            } else {
                dummyItem.category_id.toString()
            }

            // Matching uses the key before the "0" default below is applied, so an empty key only
            // matches a category whose id is also empty.
            val categoryModel = categories.firstOrNull { it.categoryId == catId }

            vodModel.categoryId = catId.ifEmpty { "0" }
            vodModel.connectionId = connectionUid
            // Unmatched items sort after all known categories: with 12 categories they get index
            // 12 and the name "Uncategorized".
            vodModel.defaultCategoryIndex = categoryModel?.categoryIndex ?: categories.size
            vodModel.categoryName = categoryModel?.categoryName ?: "Uncategorized"

            list.add(vodModel)

            // Insert in batches to keep memory bounded
            if (list.size >= 5000) {
                // For 12,000 items this writes 5000 and 5000 here, and the last 2000 in the insert
                // after the loop.
                channelDao.insertAll(list)
                list.clear()
            }
        }
        channelDao.insertAll(list)

        list.clear()

        val refreshDataModel = RefreshDataModel()
        refreshDataModel.connectionId = connectionUid
        refreshDataModel.streamType = PSStreamType.VOD
        // The count is the number of decoded items, not the number matched to a category.
        refreshDataModel.count = response.size

        val refreshDataDao = repository.database.refreshDataDao()
        refreshDataDao.replaceRefreshData(refreshDataModel)

        launchOnMain { onComplete() }
    } catch (e: Exception) {
        // onComplete still runs, so the callback alone does not tell failure from success.
        e.printStackTrace()
        launchOnMain { onComplete() }
    }
}
