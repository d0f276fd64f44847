package com.dorvobex.purplesdk.sdkrequest.requests

import config.PSConfig
import org.koin.core.component.KoinScopeComponent

/**
 * Supplies PSConfig lazily. The lookup runs on every call and nothing is cached.
 */
internal class PSConfigKoinProvider(
    private val psConfigRequest: PSConfigRequest
) : () -> PSConfig {

    // Resolves PSConfig from the component's own scope, else from the root scope
    override fun invoke(): PSConfig =
        if (psConfigRequest is KoinScopeComponent) psConfigRequest.scope.get()
        else psConfigRequest.koin.scopeRegistry.rootScope.get()
}
