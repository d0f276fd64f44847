/*
 * Resolves the ApiRepository from Koin for a playlist request, using the request's own scope when
 * it is a KoinScopeComponent and otherwise the root scope. No qualifier or parameters are passed,
 * and Koin's get throws if nothing matches.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import app.api.ApiRepository

class PlaylistRepositoryResolver(
    val playlistRequest: PMediaMCloudPlaylistRequest
) : () -> ApiRepository {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ApiRepository {
        val koinComponent: KoinComponent = playlistRequest
        return if (koinComponent is KoinScopeComponent) {
            koinComponent.scope.get(ApiRepository::class, null, null)
        } else {
            koinComponent.getKoin().scopeRegistry.rootScope.get(ApiRepository::class, null, null)
        }
    }
}
