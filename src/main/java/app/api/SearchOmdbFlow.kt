/*
 * Flow body that runs searchOmdb for title synchronously and emits the single typed response. The
 * collector gets either a parsed SearchOMDBModel body or the error status.
 */
package app.api

import com.dorvobex.purplesdk.sdkmodels.SearchOMDBModel
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class SearchOmdbFlow(
    private val repository: NetworkRepository,
    private val title: String
) :
    suspend (FlowCollector<Response<SearchOMDBModel>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Response<SearchOMDBModel>>) {
        val response = repository.apiInterface.searchOmdb(title).execute()
        collector.emit(response)
    }
}
