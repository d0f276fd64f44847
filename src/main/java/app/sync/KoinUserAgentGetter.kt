/*
 * Resolves a UserAgentProvider again on each call, asking the component's own Koin scope when it
 * has one and otherwise the root scope of its Koin instance.
 */
package app.sync

import com.dorvobex.purplesdk.sdkretrofit.UserAgentProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class KoinUserAgentGetter(private val component: KoinComponent) : () -> UserAgentProvider {
    override fun invoke(): UserAgentProvider {
        val koinComponent = this.component
        if (koinComponent is KoinScopeComponent) {
            return koinComponent.scope.get(UserAgentProvider::class, null, null)
        }
        return koinComponent.getKoin().scopeRegistry.rootScope.get(
            UserAgentProvider::class, null, null
        )
    }
}
