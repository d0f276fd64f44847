package com.dorvobex.purplesdk.sdkrequest.requests

import config.CodeModeConfigurations
import dc.a_2
import dc.c_2
import kotlin.jvm.internal.Lambda

/**
 * This is the initializer given to lazy(), so it runs only on the first access of the delegated
 * property.
 */
public class CodeModeConfigurationsLazy(
	@JvmField public val request: PSCodeModeConfigurationsRequest,
) : Lambda<CodeModeConfigurations>(0), () -> CodeModeConfigurations {
	override fun invoke(): CodeModeConfigurations {
		val component: a_2 = request
		// Resolves from the component's own scope if it has one, else from the root scope
		return ((
			if (component is c_2) component.c() else component.getKoin().L().h()
		).j(CodeModeConfigurations::class, null, null)) as CodeModeConfigurations
	}
}
