package app.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.network.HttpClient

/**
 * Holds the recording interface and a background CoroutineScope.
 */
class ApiClient(
    recordingInterface: HttpClient,
) {

    internal val recorder: HttpClient = recordingInterface
    /**
     * SupervisorJob keeps one failing child from cancelling the scope or its other children.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

}
