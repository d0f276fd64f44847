/*
 * Supplier that resolves CodeModeConfigurations from Koin for a fetch request each time it is
 * invoked, passing no qualifier and no parameters.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.CodeModeConfigurations
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent

internal class PSFetchApiLazy(
    private val request: PSFetchDataRequest
) : () -> CodeModeConfigurations {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): CodeModeConfigurations {
        // A request that is a KoinScopeComponent resolves from its own scope; any other request
        // falls back to the root scope of its Koin instance.
        return if(request is KoinScopeComponent) request.scope.get(CodeModeConfigurations::class, null, null)
        else request.getKoin().scopeRegistry.rootScope.get(CodeModeConfigurations::class, null, null)
    }
}
