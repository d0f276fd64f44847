/*
 * Parses a series reply, swaps the stored series of the current connection for it, writes a
 * refresh record and reports on the main thread. ONESTREAM replies hold the items in a "content"
 * array, while other logins send a bare JSON array. Each item becomes a SeriesModel labelled from
 * the passed categories and is written in batches. Any exception ends in invokeFailure.
 */
package app.sync

import app.api2.ModelMapper
import app.api2.StringUtils
import app.util.ActionCallback
import com.fasterxml.jackson.databind.ObjectMapper
import com.dorvobex.purplesdk.dummy_models.SeriesModelDummy
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.SeriesModel
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class SaveSeriesJob(
    private val repository: StreamRepository,
    private val loginType: PSLoginType,
    private val json: String,
    private val categories: ArrayList<CategoryModel>,
    private val onComplete: ActionCallback,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the job run where a suspend function of CoroutineScope is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * IT WILL SAVE ALL SERIES TO THE DATABASE
     * CALL ON MAIN THREAD FOR SUCCESS
     * */
    suspend operator fun invoke() {
        try {
            val connectionId = repository.psData.connectionInfoModel.uid
            val seriesList = ArrayList<SeriesModel>()
            val seriesDao = repository.database.seriesDao()
            val dummies: Array<SeriesModelDummy> = run {
                val mapper = ObjectMapper()
                if (loginType == PSLoginType.ONESTREAM) {
                    val jsonObject = JSONObject(json)
                    // A missing "content" hands Jackson an empty string, which throws, so the job
                    // fails before any series are deleted.
                    val contentArray = jsonObject.optJSONArray("content")?.toString() ?: ""
                    mapper.readValue(contentArray, Array<SeriesModelDummy>::class.java)
                } else {
                    mapper.readValue(json.toByteArray(Charsets.UTF_8), Array<SeriesModelDummy>::class.java)
                }
            }
            // Old series for this connection are deleted once the reply has parsed. If mapping
            // later throws, they are not restored.
            seriesDao.deleteSeriesByConnection(connectionId)

            for (seriesModelDummy in dummies) {
                val seriesModel = ModelMapper.toSeriesModel(seriesModelDummy, loginType)

                val catId = if (loginType == PSLoginType.ONESTREAM && StringUtils.toSafeString(seriesModelDummy.categories).isNotEmpty() && seriesModelDummy.categories is java.util.ArrayList<*>) {
                    ModelMapper.joinCategoryIds(seriesModelDummy.categories as java.util.ArrayList<*>)
                } else {
                    seriesModelDummy.category_id.toString()
                }
                // The lookup uses the raw id, so an empty id matches only a category whose id is
                // empty, while the stored id falls back to "0".
                val categoryModel = categories.find { it.categoryId == catId }
                seriesModel.categoryId = if (catId.isEmpty()) "0" else catId
                seriesModel.connectionId = connectionId
                // Unmatched series get categories.size as their index, e.g. 12 with 12 categories.
                seriesModel.defaultCategoryIndex = categoryModel?.categoryIndex ?: categories.size
                seriesModel.categoryName = categoryModel?.categoryName ?: "Uncategorized"
                seriesList.add(seriesModel)
                // Batches of 5000 bound memory: 12,300 series go in as 5000, 5000, then 2300 after
                // the loop.
                if (seriesList.size >= 5000) {
                    seriesDao.insertSeries(seriesList)
                    seriesList.clear()
                }
            }

            // Runs even when the list is empty, as with exactly 10,000 series.
            seriesDao.insertSeries(seriesList)

            seriesList.clear()

            val refreshUpdate = RefreshDataModel()
            refreshUpdate.connectionId = connectionId
            refreshUpdate.streamType = PSStreamType.SERIES
            // The count is the number of parsed items.
            refreshUpdate.count = dummies.size
            val refreshDao = repository.database.refreshDataDao()
            refreshDao.replaceRefreshData(refreshUpdate)

            launchOnMain {
                onComplete.invoke()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            launchOnMain {
                onComplete.invokeFailure("Streams saving failure!")
            }
        }
    }

}
