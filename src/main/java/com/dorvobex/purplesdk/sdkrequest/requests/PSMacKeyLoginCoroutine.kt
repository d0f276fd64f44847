/*
 * Deletes stored connections of the MAC_KEY login type, then switches to the main dispatcher to
 * run PSMacKeyLoginResultCoroutine with the same request.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdknums.PSLoginType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PSMacKeyLoginCoroutine(loginRequest: PSLoginRequest) {
    loginRequest.psDatabase.connectionDao().deleteByLoginType(PSLoginType.MAC_KEY)
    // Continue on the main thread
    withContext(Dispatchers.Main) {
        PSMacKeyLoginResultCoroutine(loginRequest)
    }
}
