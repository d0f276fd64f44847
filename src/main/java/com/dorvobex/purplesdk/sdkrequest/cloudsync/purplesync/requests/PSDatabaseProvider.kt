package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class PSDatabaseProvider(val playlistRequest: PUPlaylistRequest) : () -> PSDatabase {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): PSDatabase {
        val component: KoinComponent = playlistRequest
        val scope =
            if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        return scope.get(PSDatabase::class, null, null)
    }
}
