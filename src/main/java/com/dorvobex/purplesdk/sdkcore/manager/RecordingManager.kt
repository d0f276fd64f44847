package com.dorvobex.purplesdk.sdkcore.manager

import app.api.ApiClient
import app.api.SearchFlow
import kotlinx.coroutines.launch
import listener.ErrorListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The SDK's recording entry point, handed out by PurpleSDK.getRecordingManager().
 */
object RecordingManager : KoinComponent {
    /**
     * Searches the recording cloud's schedules for [query]: the reply's text (the matching list) or
     * its error reaches [listener], on the recording client's scope.
     */
    fun search(query: String, listener: ErrorListener) {
        val apiClient: ApiClient = get()
        apiClient.scope.launch { SearchFlow(apiClient, query, listener) }
    }
}
