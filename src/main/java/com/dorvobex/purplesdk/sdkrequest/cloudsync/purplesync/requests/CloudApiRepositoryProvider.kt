package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import app.api.AuthRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class CloudApiRepositoryProvider(
    private val request: PULoginRequest
) : () -> AuthRepository {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): AuthRepository {
        val component: KoinComponent = request
        // A scoped request resolves from its own scope, falling back to the root scope, with no
        // qualifier or parameters.
        return if (component is KoinScopeComponent) {
            component.scope.get(AuthRepository::class, null, null)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(AuthRepository::class, null, null)
        }
    }
}
