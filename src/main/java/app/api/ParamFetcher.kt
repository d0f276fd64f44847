/*
 * Each collection of the cold flow from fetch runs one blocking requestWithParams call and emits
 * its Response unparsed, error statuses included.
 */
package app.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.Response

internal class ParamFetcher(
	private val repository: ApiRepository,
	private val endpoint: String,
	private val queryParams: Map<String, String>
) {
	fun fetch(): Flow<Response<ResponseBody>> = flow {
		repository.psApiInterface.requestWithParams(endpoint, queryParams).execute().let {
			emit(it)
		}
	}
}
