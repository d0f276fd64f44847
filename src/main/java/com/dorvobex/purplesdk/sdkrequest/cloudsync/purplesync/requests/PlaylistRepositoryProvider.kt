package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import app.api.AuthRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class PlaylistRepositoryProvider(
    private val request: PUPlaylistRequest
) : () -> AuthRepository {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): AuthRepository {
        val component: KoinComponent = request
        // A request with its own scope resolves the repository there. Otherwise it comes from the
        // root scope, with no qualifier or parameters.
        return if (component is KoinScopeComponent) {
            component.scope.get(AuthRepository::class, null, null)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(AuthRepository::class, null, null)
        }
    }
}
