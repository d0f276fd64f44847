package com.dorvobex.purplesdk.sdkcore.manager

import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests.AiSearchContentLambda
import com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests.PMediaMCloudPlaylistRequest

/**
 * The SDK's AI search entry point, handed out by PurpleSDK.aiSearch().
 */
object AIContentManager {
    /**
     * Asks the media cloud's AI search [query]. The answer is stored as a chat entry (PurpleAIModel)
     * of the current playlist and profile, which [onSuccess] gets as (200, entry).
     */
    fun search(query: String, onSuccess: (Int, Any?) -> Unit, onError: (PSCloudError) -> Unit) {
        val request = PMediaMCloudPlaylistRequest()
        request.hSuccessListener = onSuccess
        request.hErrorListener = onError
        AiSearchContentLambda(request).invoke(PurpleSDK.getUserMediaDataBaseUrl(), query)
    }
}
