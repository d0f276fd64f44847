/*
 * Each collection of the cold flow from fetch runs one blocking sendWithParams call and emits its
 * Response unparsed, error statuses included.
 */
package app.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.Response

internal class CachedParamFetcher(
	private val repository: AuthRepository,
	private val endpoint: String,
	private val queryParams: Map<String, String>
) {
	fun fetch(): Flow<Response<ResponseBody>> = flow {
		repository.apiInterface.sendWithParams(endpoint, queryParams).execute().let {
			emit(it)
		}
	}
}
