/*
 * Replaces the stored live channels of the current connection with those parsed from a JSON reply,
 * then records how many were parsed and resets each live category's archive flag. Parsing comes
 * first, so a reply that fails to parse throws before the delete and leaves existing rows
 * untouched. Each parsed entry is mapped to a LiveChannelModel, matched to the supplied categories
 * by id, and written in batches. The callback runs on the main thread on both the success and the
 * failure path, and carries no result.
 */
package app.sync

import app.api2.ModelMapper
import app.api2.StringUtils
import com.fasterxml.jackson.databind.ObjectMapper
import com.dorvobex.purplesdk.dummy_models.LiveChannelModelDummy
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class LiveChannelSync(
    private val repository: StreamRepository,
    private val loginType: PSLoginType,
    private val jsonContent: String,
    private val categories: ArrayList<CategoryModel>,
    private val onMainCallback: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // The uid is read once, so every row, the refresh record and the category queries all
            // use the same connection.
            val connectionUid = repository.psData.connectionInfoModel.uid

            val channels = ArrayList<LiveChannelModel>()

            // Parse channel data from JSON
            val channelModelDummies: Array<LiveChannelModelDummy> =
                if (loginType == PSLoginType.ONESTREAM) {
                    // ONESTREAM replies wrap the channels in a content array; if that key is
                    // absent or not an array, Jackson gets empty content, throws, and control
                    // lands in the catch.
                    val contentArray = JSONObject(jsonContent)
                        .optJSONArray("content")?.toString() ?: ""
                    ObjectMapper().readValue<Array<LiveChannelModelDummy>>(
                        contentArray,
                        Array<LiveChannelModelDummy>::class.java
                    )
                } else {
                    // Other login types send the channel array as the whole body.
                    ObjectMapper().readValue<Array<LiveChannelModelDummy>>(
                        jsonContent.toByteArray(),
                        Array<LiveChannelModelDummy>::class.java
                    )
                }
            // Existing rows for this connection are removed once the reply has parsed, so the
            // inserts below fully replace them rather than merging.
            repository.database.liveChannelDao().deleteByConnection(connectionUid)

            for (dummy in channelModelDummies) {
                val model = ModelMapper.toLiveChannelModel(dummy)

                val categoryId = if (loginType == PSLoginType.ONESTREAM) {
                    val categoriesList = dummy.categories
                    // A ONESTREAM entry takes its id from its categories list only when that list
                    // is an ArrayList and passes the non-empty check; otherwise it falls back to
                    // category_id.
                    if (StringUtils.toSafeString(categoriesList).isNotEmpty() &&
                        categoriesList is ArrayList<*>) {
                        ModelMapper.categoryIdOf(categoriesList)
                    } else {
                        StringUtils.toSafeString(dummy.category_id)
                    }
                } else {
                    StringUtils.toSafeString(dummy.category_id)
                }

                // The search is linear for each channel, so the cost grows as channels times
                // categories, and if ids repeat, the first matching category wins.
                val matchingCategory = categories.firstOrNull {
                    it.categoryId == categoryId
                }

                // Matching above used the raw id, so a channel stored with "0" here matched only a
                // category whose id was empty.
                model.categoryId = categoryId.ifEmpty { "0" }
                model.connectionId = connectionUid
                // An unmatched channel gets the category count as its index, e.g. 12 when 12
                // categories were supplied, and is named Uncategorized.
                model.defaultCategoryIndex =
                    matchingCategory?.categoryIndex ?: categories.size
                model.categoryName =
                    matchingCategory?.categoryName ?: "Uncategorized"

                channels.add(model)

                // Insert in batches of 5000
                if (channels.size >= 5000) {
                    repository.database.liveChannelDao().let { dao ->
                        dao.replaceAll(channels)
                    }
                    // Clearing after each flush caps the list at 5000 models; for example, 12,345
                    // channels flush 5000 and 5000 here, and the remaining 2345 are written after
                    // the loop.
                    channels.clear()
                }
            }

            // Insert remaining channels
            repository.database.liveChannelDao().let { dao ->
                dao.replaceAll(channels)
            }
            channels.clear()

            // Update refresh data
            val refreshModel = RefreshDataModel().apply {
                connectionId = connectionUid
                streamType = PSStreamType.LIVE
                // The count covers every parsed entry, including those whose category matched
                // nothing.
                count = channelModelDummies.size
            }
            repository.database.refreshDataDao().replaceRefreshData(refreshModel)

            // Flag each live category by whether it holds catch-up (tvArchive) channels
            repository.database.categoryDao().fetchCategoriesByType(connectionUid, PSStreamType.LIVE, false, "DEFAULT", false)
                ?.forEach { category ->
                    val archiveCount = repository.database.liveChannelDao()
                        .countArchive(category.categoryId, connectionUid)

                    // Categories are read from the database rather than the argument, and a null
                    // result skips this step; a category with no archive channel is set back to
                    // false, so a flag left from an earlier sync doesn't persist.
                    if (archiveCount > 0) {
                        repository.database.categoryDao()
                            .updateArchiveFlag(true, connectionUid, category.categoryId, PSStreamType.LIVE)
                    } else {
                        repository.database.categoryDao()
                            .updateArchiveFlag(false, connectionUid, category.categoryId, PSStreamType.LIVE)
                    }
                }

            // Notify on the main thread
            launchOnMain {
                onMainCallback()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, even one raised after the delete, is only printed, and the caller
            // receives the same notification as on success.
            launchOnMain {
                onMainCallback()
            }
        }
    }
}
