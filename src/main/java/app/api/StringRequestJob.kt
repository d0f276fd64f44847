/*
 * A suspend function value that executes stringRequest synchronously on apiInterface and emits the
 * Response<String> to the given collector; execute() throws on transport failure.
 */
package app.api

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class StringRequestJob(
    private val api: NetworkRepository,
    private val query: String
) : suspend (FlowCollector<Response<String>>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Response<String>>
    ) {

        val result = api.apiInterface
            .stringRequest(query)
            .execute()

        collector.emit(result)
    }
}
