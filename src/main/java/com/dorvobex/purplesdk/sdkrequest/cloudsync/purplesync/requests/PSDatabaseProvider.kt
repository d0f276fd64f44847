/*
 * Looks up the PSDatabase on every invoke, through a scope chosen by whether the playlist request
 * is a c_2.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import dc.c_2

class PSDatabaseProvider(val playlistRequest: PUPlaylistRequest) : () -> PSDatabase {
    override fun invoke(): PSDatabase {
        val scope =
            if (playlistRequest is c_2) playlistRequest.c()
            else playlistRequest.getKoin().L().h()
        return scope.j(PSDatabase::class, null, null)
    }
}
