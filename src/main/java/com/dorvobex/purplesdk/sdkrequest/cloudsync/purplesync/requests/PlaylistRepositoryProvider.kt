/*
 * Resolves the cloud playlist API repository for a playlist request through Koin, from the
 * request's own scope when it is a scope component and from the root scope otherwise, with no
 * qualifier or parameters.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import cloudapi.PSCloudPlaylistApiRepository
import dc.KoinComponent
import dc.KoinScopeComponent

class PlaylistRepositoryProvider(
    private val request: PUPlaylistRequest
) : () -> PSCloudPlaylistApiRepository {

    override fun invoke(): PSCloudPlaylistApiRepository {
        val component: KoinComponent = request
        return if (component is KoinScopeComponent) {
            component.scope.get(PSCloudPlaylistApiRepository::class, null, null)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(PSCloudPlaylistApiRepository::class, null, null)
        }
    }
}
