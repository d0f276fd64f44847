package com.dorvobex.purplesdk.sdkrequest.requests

import app.sync.StreamRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent

/**
 * Supplies StreamRepository lazily. Each call repeats the scope lookup, and nothing is cached.
 */
internal class PSLoginKoinProvider(
    private val loginRequest: PSLoginRequest
) : () -> StreamRepository {

    // Resolves StreamRepository from the component's own scope, else from the root scope
    @OptIn(KoinInternalApi::class)
    override fun invoke(): StreamRepository =
        if (loginRequest is KoinScopeComponent) loginRequest.scope.get()
        else loginRequest.getKoin().scopeRegistry.rootScope.get()
}
