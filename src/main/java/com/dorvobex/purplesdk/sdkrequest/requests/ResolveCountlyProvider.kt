/*
 * Resolves the CountlyEvent from Koin through the login request each time it is invoked.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import core.CountlyEvent
import org.koin.core.component.get

internal class ResolveCountlyProvider(private val request: PSLoginRequest) : () -> CountlyEvent {
    override fun invoke(): CountlyEvent {
        return request.get()
    }
}
