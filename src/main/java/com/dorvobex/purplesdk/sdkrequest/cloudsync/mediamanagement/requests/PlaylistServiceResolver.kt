/*
 * Resolves CodeModeConfigurations from Koin for a playlist request, using the request's own scope
 * when it is a KoinScopeComponent and otherwise the global root scope. No qualifier or parameters
 * are passed, and Koin's get throws when no definition matches.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import config.CodeModeConfigurations
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class PlaylistServiceResolver(
    val playlistRequest: PMediaMCloudPlaylistRequest
) : () -> CodeModeConfigurations {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): CodeModeConfigurations {
        val koinComponent: KoinComponent = playlistRequest
        return if (koinComponent is KoinScopeComponent) {
            koinComponent.scope.get(CodeModeConfigurations::class, null, null)
        } else {
            koinComponent.getKoin().scopeRegistry.rootScope.get(CodeModeConfigurations::class, null, null)
        }
    }
}
