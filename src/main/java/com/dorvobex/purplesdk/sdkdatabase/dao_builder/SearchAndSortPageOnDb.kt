/*
 * Calls the callback once with the given Vod list, synchronously and unchanged.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Vod

fun searchAndSortPageOnDb(onDbOperation :(List<Vod>) ->Unit, temp :List<Vod>){
    onDbOperation.invoke(temp)
}
