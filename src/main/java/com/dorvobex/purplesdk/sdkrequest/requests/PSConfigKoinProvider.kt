package com.dorvobex.purplesdk.sdkrequest.requests

import config.CodeModeConfigurations
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent

/**
 * Supplies CodeModeConfigurations lazily. The lookup runs on every call and nothing is cached.
 */
internal class PSConfigKoinProvider(
    private val psConfigRequest: PSConfigRequest
) : () -> CodeModeConfigurations {

    // Resolves CodeModeConfigurations from the component's own scope, else from the root scope
    @OptIn(KoinInternalApi::class)
    override fun invoke(): CodeModeConfigurations =
        if (psConfigRequest is KoinScopeComponent) psConfigRequest.scope.get()
        else psConfigRequest.getKoin().scopeRegistry.rootScope.get()
}
