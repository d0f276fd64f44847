package com.dorvobex.purplesdk.sdkrequest.requests

import app.api.AuthRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent

internal class PSLoginRepositoryLazy(
    private val request: PSLoginRequest
) : () -> AuthRepository {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AuthRepository {
        // Scoped requests resolve AuthRepository from their own Koin scope; others fall back to the
        // root scope.
        return if(request is KoinScopeComponent) request.scope.get(AuthRepository::class, null, null)
        else request.getKoin().scopeRegistry.rootScope.get(AuthRepository::class, null, null)
    }
}
