/*
 * Runs the profile lookup for the given URL and emits the single Retrofit response, unparsed, into
 * the collector.
 */
package app.api

import com.dorvobex.purplesdk.sdkmodels.cloudsync.mediamanagement.AllProfilesModel
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * Profile API flow for media management via ApiRepository.
 */
internal class ProfilesFetcher(
    val repository: ApiRepository,
    val url: String,
) : suspend (FlowCollector<Response<Map<String, List<AllProfilesModel>>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Response<Map<String, List<AllProfilesModel>>>>) {
        // execute() blocks the calling thread until the reply arrives, and its exceptions
        // propagate out of invoke.
        collector.emit(repository.psApiInterface.getAllProfiles(url).execute())
    }
}
