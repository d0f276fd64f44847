/*
 * Passes the given Vod list, unchanged, straight to the supplied callback without suspending.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Vod

suspend fun searchAndSortByCategoryPageOnDb(onDbOperation :(List<Vod>) ->Unit, temp :List<Vod>){
    onDbOperation.invoke(temp)
}
