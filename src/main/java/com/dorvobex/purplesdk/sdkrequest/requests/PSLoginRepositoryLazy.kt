/*
 * Supplier that resolves RemoteApi from Koin on every invoke for a login request, using the
 * request's own scope when it is a KoinScopeComponent and the root scope otherwise.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.api.RemoteApi
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent

internal class PSLoginRepositoryLazy(
    private val request: PSLoginRequest
) : () -> RemoteApi {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): RemoteApi {
        return if(request is KoinScopeComponent) request.scope.get(RemoteApi::class, null, null)
        else request.getKoin().scopeRegistry.rootScope.get(RemoteApi::class, null, null)
    }
}
