/*
 * Gives a switch-playlist request its NetworkRepository by resolving it through Koin each time the
 * lookup is invoked. Resolution is lazy, so nothing is fetched until the first call.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.api.NetworkRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

// Resolves the repository from the request's own Koin scope when it has one, otherwise from the root scope.
class KoinRepositoryLookup(
    private val request: PSSwitchPlaylistRequest
) : () -> NetworkRepository {
    /**
     * The opt-in is needed because scopeRegistry is internal Koin API. The two nulls mean no
     * qualifier and no injection parameters.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): NetworkRepository =
        when (val base: KoinComponent = request) {
            is KoinScopeComponent ->
                base.scope.get(
                    NetworkRepository::class,
                    null,
                    null
                )

            else ->
                base.getKoin().scopeRegistry.rootScope
                    .get(
                        NetworkRepository::class,
                        null,
                        null
                    )
        }
}
