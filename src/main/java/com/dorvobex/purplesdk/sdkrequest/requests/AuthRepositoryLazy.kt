package com.dorvobex.purplesdk.sdkrequest.requests

import app.api.NetworkRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Resolves the NetworkRepository each time it is invoked, not when the request is built.
 */
class AuthRepositoryLazy(private val request: PSAuthRequest) : Function0<NetworkRepository> {

    // Uses the request's own scope when it has one, otherwise the root scope
    @OptIn(KoinInternalApi::class)
    override fun invoke(): NetworkRepository {
        val component: KoinComponent = request
        // The cast throws if the lookup yields something other than a NetworkRepository.
        return (if (component is KoinScopeComponent) component.scope.get<NetworkRepository>(NetworkRepository::class, null, null)
        else component.getKoin().scopeRegistry.rootScope.get<NetworkRepository>(NetworkRepository::class, null, null)) as NetworkRepository
    }
}
