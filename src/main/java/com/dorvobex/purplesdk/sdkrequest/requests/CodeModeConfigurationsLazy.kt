package com.dorvobex.purplesdk.sdkrequest.requests

import config.CodeModeConfigurations
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import kotlin.jvm.internal.Lambda

/**
 * This is the initializer given to lazy(), so it runs only on the first access of the delegated
 * property.
 */
public class CodeModeConfigurationsLazy(
	@JvmField public val request: PSCodeModeConfigurationsRequest,
) : Lambda<CodeModeConfigurations>(0), () -> CodeModeConfigurations {
	@OptIn(KoinInternalApi::class)
	override fun invoke(): CodeModeConfigurations {
		val component: KoinComponent = request
		// Resolves from the component's own scope if it has one, else from the root scope
		return ((
			if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
		).get<CodeModeConfigurations>(CodeModeConfigurations::class, null, null)) as CodeModeConfigurations
	}
}
