/*
 * Supplies CodeModeConfigurations for a PSDbRequest through Koin. If the request is a scoped
 * component, the lookup uses its own scope. Otherwise it falls back to the global Koin container.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.CodeModeConfigurations
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class DbDependencyResolver(
    private val dbRequest: PSDbRequest
) : () -> CodeModeConfigurations {
    override fun invoke(): CodeModeConfigurations {
        val component: KoinComponent = dbRequest
        return if (component is KoinScopeComponent)
            component.scope.get<CodeModeConfigurations>()
        else
            component.getKoin().get<CodeModeConfigurations>()
    }
}
