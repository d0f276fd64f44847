/*
 * Picks the next MAC key login step from a result code. Code 1 fetches the MAC key playlist, and
 * any other code runs PSMacKeyLoginCoroutine in a coroutine on the request's dbScope.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import kotlinx.coroutines.launch
import config.OmdbRequest
import kotlin.jvm.functions.Function1

class LoginMacKeyCallback(private val request: PSLoginRequest,private val playlist: OmdbRequest) : Function1<Int, Unit> {

    override fun invoke(code: Int) {
        if (code == 1)
            request.fetchMacKeyPlaylist(playlist)
        else
            request.dbScope.launch { PSMacKeyLoginCoroutine(request) }
    }
}
