/*
 * Builds UserDataManageModel rows from two kinds of favourite reply: the object's function takes a
 * DataFavouriteModel, and the top-level extension takes a MediaFavouriteModel plus a favourite
 * flag.
 */
package mapper

import com.dorvobex.purplesdk.sdkmodels.DataFavouriteModel
import com.dorvobex.purplesdk.sdkmodels.cloudsync.mediamanagement.MediaFavouriteModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserDataManageModel

/** Favourites of the media cloud as local user-data rows; the caller sets the ids of the row's owner. */
object ModelMappers {
    fun toUserDataManageModel(favourite: DataFavouriteModel): UserDataManageModel = UserDataManageModel(
        contentId = favourite.content_id, contentType = favourite.content_type, contentUrl = favourite.content_url,
        favouriteId = favourite.favourite_id, categoryId = favourite.category_id,
        categoryTitle = favourite.category_title, profileId = favourite.profile_id
    )
}

/**
 * The reply's _id becomes favouriteId, and favourite comes from the caller; the object's mapper
 * sets neither favourite nor any owner id.
 */
fun MediaFavouriteModel.toUserDataManageModel(favourite: Boolean): UserDataManageModel = UserDataManageModel(
    contentId = content_id, contentType = content_type, contentUrl = content_url, favouriteId = _id,
    categoryId = category_id, categoryTitle = category_title, profileId = profile_id, favourite = favourite
)
