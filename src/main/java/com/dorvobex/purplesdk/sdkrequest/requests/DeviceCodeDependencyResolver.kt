/*
 * Does the same CodeModeConfigurations lookup for a PSDeviceCodeRequest. When the request
 * implements KoinScopeComponent, the lookup uses that component's scope. Otherwise it uses the
 * global Koin instance, which resolves scoped definitions differently.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.CodeModeConfigurations
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class DeviceCodeDependencyResolver(
    private val deviceCodeRequest: PSDeviceCodeRequest
) : () -> CodeModeConfigurations {
    override fun invoke(): CodeModeConfigurations {
        val component: KoinComponent = deviceCodeRequest
        return if (component is KoinScopeComponent)
            component.scope.get<CodeModeConfigurations>()
        else
            component.getKoin().get<CodeModeConfigurations>()
    }
}
