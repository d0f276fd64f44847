/*
 * Supplies CodeModeConfigurations on demand by resolving it from Koin through the config request.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.CodeModeConfigurations
import org.koin.core.component.get

internal class ResolveConfigProvider(private val request: PSConfigRequest) : () -> CodeModeConfigurations {
    override fun invoke(): CodeModeConfigurations {
        return request.get()
    }
}
