/*
 * Runs a MapKeyRequestJob in a flow on the IO dispatcher, routes any exception it throws to the
 * callback's onSdkError, and hands emitted values to an ErrorParsingCollector.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class FlowPipelineRunner(
	private val repository: AuthRepository,
	private val endpoint: String,
	private val queryParams: Map<String, String>,
	private val callback: ResponseCallback
) {
	suspend fun run() {
		flow { MapKeyRequestJob(repository, endpoint, queryParams).run(this) }
			.flowOn(Dispatchers.IO)
			.catch { throwable ->
				callback.onSdkError(throwable)
			}
			.collect(ErrorParsingCollector(callback))
	}
}
