package com.dorvobex.purplesdk.sdkrequest.requests

import bundle.PlaylistBundle
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

// Resolves the dependency from the request's own Koin scope when it has one, otherwise from the root scope.
class KoinBundleLookup(
    private val request: PSSwitchPlaylistRequest
) : () -> PlaylistBundle {
    /**
     * The scope registry needs the internal-API opt-in. Null qualifier and parameters select the
     * default PlaylistBundle definition.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): PlaylistBundle =
        when (val base: KoinComponent = request) {
            is KoinScopeComponent -> base.scope.get(PlaylistBundle::class, null, null)
            else -> base.getKoin().scopeRegistry.rootScope.get(PlaylistBundle::class, null, null)
        }
}
