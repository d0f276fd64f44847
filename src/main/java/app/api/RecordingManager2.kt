package app.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.recording.HttpClient

/**
 * Holds the recording interface and a background CoroutineScope.
 */
class RecordingManager2(
    recordingInterface: HttpClient,
) {

    private val recorder: HttpClient = recordingInterface
    /**
     * SupervisorJob keeps one failing child from cancelling the scope or its other children.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

}
