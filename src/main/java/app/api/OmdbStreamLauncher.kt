package app.api

import config.OmdbRequest
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdkmodels.SearchOMDBModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Usable wherever a (String, PSStreamType) -> Job function is expected.
 */
class OmdbStreamLauncher (
private val formData: NetworkRepository,
private val url: OmdbRequest,
private val bodyData: (Throwable) -> Unit,
private val headerData: (SearchOMDBModel) -> Unit
) : Function2<String, PSStreamType, Job> {

    override fun invoke(omdbApiKey: String, streamType: PSStreamType): Job {
        // Each call launches a new search in formData.scope; the returned Job cancels only that
        // one.
        return formData.scope.launch {
            OmdbSearchFlow(this, streamType, omdbApiKey, url, formData, bodyData, headerData)
        }
    }
}
