/*
 * Turns a category list response into CategoryModel rows for one connection and stream type,
 * adding country data and hidden or locked flags. The text is first parsed with Gson only to tell
 * whether it is an object or an array. It is then parsed again with org.json, reading the
 * "content" array of an object or the top-level array itself. Both shapes go through the same
 * per-item mapping, and any failure yields null rather than a partial list.
 */
package app.sync

import app.api2.JsonUtils
import app.api2.ModelMapper
import com.google.gson.JsonParser
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import org.json.JSONArray
import org.json.JSONObject

object CategoryJsonParser {
    /**
     * Lets Java callers reach parseCategories as a static method on this object.
     */
    @JvmStatic
    fun parseCategories(
        json: Any?,
        streamType: PSStreamType,
        connectionId: Long,
        lockCategory: List<String>,
        hiddenCategory: List<String>
    ): ArrayList<CategoryModel>? {
        // Non-string input, including null, returns null without any parsing.
        if (json !is String) return null

        return try {
            // The country table is read once and reused for every category lookup below.
            val countries = PSPrefs.getCountries()
            // Malformed text throws here and ends in the catch, so the caller gets null.
            val parser = JsonParser().parse(json)
            val list: ArrayList<CategoryModel>? = ArrayList()

            when {
                parser.isJsonObject -> {
                    // An object without a "content" array makes the whole call return null, not an
                    // empty list.
                    val content = JSONObject(json).optJSONArray("content") ?: return null
                    for (index in 0 until content.length()) {
                        // Each element must be an object; a non-object element throws and discards
                        // every category already built.
                        val json = content.getJSONObject(index)
                        val model = CategoryModel()
                        model.connectionId = connectionId
                        // The item's position in the response becomes the category's default
                        // ordering.
                        model.categoryIndex = index
                        model.categoryId = JsonUtils.optStringOrEmpty(json, "category_id")
                        model.categoryName = JsonUtils.optStringOrEmpty(json, "category_name")
                        model.streamType = streamType

                        val categoryName: String = model.categoryName!!
                        val categoryModel = ModelMapper.findCountryByName(countries, categoryName)
                        model.countryName = categoryModel.country_name
                        model.countryCode = categoryModel.country_code
                        model.categoryImage = categoryModel.category_image
                        model.countryIndex = categoryModel.country_index

                        val categoryid: String = model.categoryId!!
                        // This lookup runs after the name lookup, so the image and country index
                        // left on the model come from the category-id match.
                        val categoryModelId = ModelMapper.findCountryByCategoryId(countries, categoryid)
                        model.countryNameByCatId = categoryModelId.country_name
                        model.countryCodeByCatId = categoryModelId.country_code
                        model.categoryImage = categoryModelId.category_image
                        model.countryIndex = categoryModelId.country_index

                        // Both flags are exact, case-sensitive matches on the category name; with
                        // hiddenCategory ["News"], an item named "News" gets isHidden true while
                        // "news" does not.
                        model.isHidden = hiddenCategory.any { it == model.categoryName }
                        model.isParentalControl = lockCategory.any { it == model.categoryName }
                        list?.add(model)
                    }
                    list
                }

                // Applies the same mapping as the object branch to a bare top-level array.
                parser.isJsonArray -> {
                    val array = JSONArray(json)
                    for (index in 0 until array.length()) {
                        val json = array.getJSONObject(index)
                        val model = CategoryModel()
                        model.connectionId = connectionId
                        model.categoryIndex = index
                        model.categoryId = JsonUtils.optStringOrEmpty(json, "category_id")
                        model.categoryName = JsonUtils.optStringOrEmpty(json, "category_name")
                        model.streamType = streamType

                        val categoryName: String = model.categoryName!!
                        val categoryModel = ModelMapper.findCountryByName(countries, categoryName)
                        model.countryName = categoryModel.country_name
                        model.countryCode = categoryModel.country_code
                        model.categoryImage = categoryModel.category_image
                        model.countryIndex = categoryModel.country_index

                        val categoryid: String = model.categoryId!!
                        val categoryModelId = ModelMapper.findCountryByCategoryId(countries, categoryid)
                        model.countryNameByCatId = categoryModelId.country_name
                        model.countryCodeByCatId = categoryModelId.country_code
                        model.categoryImage = categoryModelId.category_image
                        model.countryIndex = categoryModelId.country_index

                        model.isHidden = hiddenCategory.any { it == model.categoryName }
                        model.isParentalControl = lockCategory.any { it == model.categoryName }
                        list?.add(model)
                    }
                    list
                }

                else -> null
            }
        } catch (e: Exception) {
            // The error is printed and reported to the caller only as a null result.
            e.printStackTrace()
            null
        }
    }
}
