package com.dorvobex.purplesdk.sdkrequest.requests

import app.sync.StreamRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

// Resolves the dependency from the request's own Koin scope when it has one, otherwise from the root scope.
class KoinBundleLookup(
    private val request: PSSwitchPlaylistRequest
) : () -> StreamRepository {
    /**
     * The scope registry needs the internal-API opt-in. Null qualifier and parameters select the
     * default PlaylistBundle definition.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): StreamRepository =
        when (val base: KoinComponent = request) {
            is KoinScopeComponent -> base.scope.get(StreamRepository::class, null, null)
            else -> base.getKoin().scopeRegistry.rootScope.get(StreamRepository::class, null, null)
        }
}
