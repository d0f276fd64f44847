package mapper

import com.dorvobex.purplesdk.sdkmodels.ReelContentModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ReelModel

/** A new ReelModel row with this reel's content fields; the caller sets the ids. */
fun ReelContentModel.toReelModel(): ReelModel = ReelModel(
    contentType = contentType, contentId = contentId, season = season, episode = episode, contentUrl = contentUrl,
    categoryId = categoryId, categoryType = categoryType, posterUrl = posterUrl, name = name, epName = epName,
    epPlot = epPlot, epPoster = epPoster, plot = plot, contentExtension = contentExtension,
    startTime = startTime, endTime = endTime
)
