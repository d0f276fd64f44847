/*
 * Turns an M3U playlist into stored live channels, movies and shows for one connection, merged
 * with rows from an earlier import. The passed rows first seed a category map keyed by stream type
 * and group title, so new streams in a known group reuse its category. Each #EXTINF line sets the
 * attributes and title for the next URL line. Each URL becomes one model, and all rows and
 * categories are written only after the whole stream has been read.
 */
package app.importer

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.SeriesModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.VodModel
import com.dorvobex.purplesdk.sdknums.PSStreamType
import java.io.InputStream

/** Reads an M3U playlist into the content tables of a connection. */
object StreamImporter {
    /**
     * Matches key="value" pairs with a key of word characters or hyphens and an unquoted value.
     * For example, group-title="News" gives the group "group-title" to "News".
     */
    private val ATTRIBUTE = Regex("([\\w-]+)=\"([^\"]*)\"")

    /**
     * Stores the streams of the M3U playlist [input] as connection [connectionId]'s content, each
     * as the kind its URL names (/movie/ a movie, /series/ a show, anything else a live channel) in
     * the category its group-title names, along with the rows of an earlier import in [live], [vod]
     * and [series]. With [replace] the connection's earlier content and categories go first.
     * Returns the number of streams read.
     */
    suspend fun importStreams(
        database: PSDatabase, input: InputStream, connectionId: Long,
        live: List<Any?>, vod: List<Any?>, series: List<Any?>, replace: Boolean
    ): Int {
        // filterIsInstance drops nulls and any element of another type. The mutable copies then
        // collect the new rows beside the kept ones.
        val channels = live.filterIsInstance<LiveChannelModel>().toMutableList()
        val movies = vod.filterIsInstance<VodModel>().toMutableList()
        val shows = series.filterIsInstance<SeriesModel>().toMutableList()
        // Insertion order matters: categoryIndex is the map size when a category is added, so the
        // first category gets 0, the next 1, and so on.
        val categories = LinkedHashMap<Pair<PSStreamType, String>, CategoryModel>()
        // Earlier categories are registered before parsing, so a playlist group already seen under
        // the same type keeps its category id.
        channels.forEach { keepCategory(categories, connectionId, PSStreamType.LIVE, it.categoryId, it.categoryName) }
        movies.forEach { keepCategory(categories, connectionId, PSStreamType.VOD, it.categoryId, it.categoryName) }
        shows.forEach { keepCategory(categories, connectionId, PSStreamType.SERIES, it.categoryId, it.categoryName) }
        // The next generated id follows the highest numeric id among the kept categories, with or
        // without the m3u prefix. For example, m3u2 and 7 give m3u8; with no numeric id it starts
        // at m3u0.
        var nextCategory = categories.values.mapNotNull { it.categoryId?.removePrefix("m3u")?.toIntOrNull() }.maxOrNull()?.plus(1) ?: 0
        var info: Map<String, String>? = null
        var name = ""
        var count = 0
        // forEachLine reads to the end and closes the reader. A failure while reading ends the
        // call before anything is deleted or stored.
        input.bufferedReader().forEachLine { raw ->
            val line = raw.trim()
            if (line.startsWith("#EXTINF")) {
                // Attributes come only from the text before the first comma. The title is
                // everything after it, or empty when there is no comma.
                info = ATTRIBUTE.findAll(line.substringBefore(',')).associate { it.groupValues[1] to it.groupValues[2] }
                name = line.substringAfter(',', "").trim()
            } else if (line.isNotEmpty() && !line.startsWith("#")) {
                // A URL with no #EXTINF before it gets no attributes, so it has an empty group and
                // a title that may be empty.
                val attributes = info ?: emptyMap()
                val type = when {
                    "/movie/" in line -> PSStreamType.VOD
                    "/series/" in line -> PSStreamType.SERIES
                    else -> PSStreamType.LIVE
                }
                val group = attributes["group-title"].orEmpty()
                // The key pairs type and group, so the same group title under live and under
                // movies makes two separate categories.
                val category = categories.getOrPut(type to group) {
                    CategoryModel(connectionId = connectionId, categoryIndex = categories.size, categoryId = "m3u${nextCategory++}",
                        categoryName = group, streamType = type)
                }
                // The name after the comma wins. The tvg-name attribute is used only when that
                // name is empty.
                val title = name.ifEmpty { attributes["tvg-name"].orEmpty() }
                // An M3U item's id is its URL: the URL builder and the player play it as it is.
                val id = line
                when (type) {
                    // count numbers the new streams across all three types in file order (1, 2,
                    // 3…). Kept rows are not counted. For .../movie/u/p/12.mkv the container
                    // extension is mkv.
                    PSStreamType.VOD -> movies += VodModel(connectionId = connectionId, num = (++count).toLong(), categoryId = category.categoryId,
                        categoryName = group, streamId = id, name = title, streamIcon = attributes["tvg-logo"],
                        containerExtension = line.substringAfterLast('.', ""), directSource = line)
                    PSStreamType.SERIES -> shows += SeriesModel(connectionId = connectionId, num = (++count).toLong(),
                        categoryId = category.categoryId, categoryName = group, name = title, seriesId = id, cover = attributes["tvg-logo"])
                    else -> channels += LiveChannelModel(connectionId = connectionId, num = (++count).toLong(), categoryId = category.categoryId,
                        categoryName = group, name = title, streamId = id, streamIcon = attributes["tvg-logo"],
                        epgChannelId = attributes["tvg-id"], directSource = line, tvArchive = "0")
                }
                // Cleared so the next URL does not inherit this entry's attributes or title.
                info = null
                name = ""
            }
        }
        // With replace, the connection's live, movie (channel list) and series rows are dropped,
        // along with its categories of every stream type, before the merged lists are written
        // back.
        if (replace) {
            database.liveChannelDao().deleteByConnection(connectionId)
            database.channelListDao().deleteByConnection(connectionId)
            database.seriesDao().deleteSeriesByConnection(connectionId)
            PSStreamType.values().forEach { database.categoryDao().clearCategories(connectionId, it) }
        }
        // Kept and new categories are written together, in map order.
        if (categories.isNotEmpty()) database.categoryDao().replaceAll(categories.values.toList())
        database.liveChannelDao().replaceAll(channels)
        database.channelListDao().insertAll(movies)
        database.seriesDao().insertSeries(shows)
        // Only streams read from this playlist are counted, not the earlier rows passed in.
        return count
    }

    /**
     * Registers a kept row's category under its type and group. A row without a category id is
     * skipped, and the first row for a given key decides the category's id and index.
     */
    private fun keepCategory(
        categories: LinkedHashMap<Pair<PSStreamType, String>, CategoryModel>, connectionId: Long,
        type: PSStreamType, id: String?, group: String?
    ) {
        if (id.isNullOrEmpty()) return
        categories.getOrPut(type to group.orEmpty()) {
            CategoryModel(connectionId = connectionId, categoryIndex = categories.size, categoryId = id,
                categoryName = group.orEmpty(), streamType = type)
        }
    }
}
