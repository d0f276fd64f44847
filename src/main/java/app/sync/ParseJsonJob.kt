/*
 * Parses a catch-up JSON reply for one stream into named show lists for the current connection,
 * and passes them to onResult on the main thread. A parse failure gives an empty list.
 */
package app.sync

import app.api2.ModelMapper
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.CatchupShowModel
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class ParseJsonJob(
    private val response: String,
    private val streamId: String,
    private val repository: StreamRepository,
    private val onResult: (List<Pair<String, ArrayList<CatchupShowModel>>>) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the job be passed where a suspend block taking a scope is expected. The scope is
     * ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        try {
            val models = ModelMapper.parseStreamList(
                JSONObject(response),
                streamId,
                repository.psData.connectionInfoModel
            )
            launchOnMain { onResult(models) }
        } catch (e: Exception) {
            launchOnMain { onResult(emptyList()) }
        }
    }
}
