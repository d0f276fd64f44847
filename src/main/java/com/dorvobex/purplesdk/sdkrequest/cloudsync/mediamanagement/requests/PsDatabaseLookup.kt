/*
 * Callable that fetches the PSDatabase instance from Koin on behalf of a
 * PMediaMCloudPlaylistRequest.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/** Resolves the `PSDatabase` from the Koin owner.
 *
 */
class PsDatabaseLookup(
    private val owner: PMediaMCloudPlaylistRequest,
) : () -> PSDatabase {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): PSDatabase {
        val component: KoinComponent = owner
        // A scoped owner resolves from its own Koin scope, and any other component uses the root
        // scope of its Koin instance, in both cases with no qualifier or parameters.
        return if (component is KoinScopeComponent) {
            component.scope.get(PSDatabase::class, null, null)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(PSDatabase::class, null, null)
        }
    }
}
