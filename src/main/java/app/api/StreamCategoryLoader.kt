/*
 * Parses raw category data for one stream type, reports the categories, then starts loading
 * streams with the request's credentials. Category names saved for the connection's uid and that
 * type are read from the database and given to the parser. If parsing gives null, a parsing error
 * is reported and no streams load; if any of the five request fields is null, categories are still
 * delivered but streams are not loaded.
 */
package app.api

import callback.SdkCallback
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import kotlinx.coroutines.CoroutineScope
import config.OmdbRequest
import app.sync.CategoryJsonParser

internal suspend fun streamCategoryLoader(
    streamCategoryData: Any?,
    scope: CoroutineScope,
    streamType: PSStreamType,
    repository: NetworkRepository,
    sdkCallback: SdkCallback,
    request: OmdbRequest,
) {
    val categoryNames = repository.database.categoryNameDao()
        .getCategoryNamesByType(repository.psData.connectionInfoModel.uid, streamType)
    val categoryDto =
        CategoryJsonParser.parseCategories(
            streamCategoryData, streamType, repository.psData.connectionInfoModel.uid, emptyList(), categoryNames
        )
    when {
        categoryDto != null -> {
            sdkCallback.onSdkCategory(categoryDto)
            // Copied into local vals so the null check below can smart-cast them to non-null
            // types.
            val loginType = request.loginType
            val username = request.username
            val requestStreamType = request.streamType
            val password = request.password
            val baseUrl = request.baseUrl
            val function: (PSLoginType, String, PSStreamType, String, String) -> Unit =
                { login, url, type, user, pass ->
                    repository.loadStreams(login, url, type, user, pass, request, sdkCallback)
                }
            // Only continue when every credential of the request is present
            if (loginType != null && username != null && requestStreamType != null && password != null && baseUrl != null) {
                function.invoke(loginType, baseUrl, requestStreamType, username, password)
            } else {
                sdkCallback.onSdkError(IllegalStateException("Do not forget to pass required credential"))
            }
        }

        else -> {
            sdkCallback.onSdkError(NullPointerException("Data parsing Exception"))
        }
    }
}
