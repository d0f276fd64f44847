/*
 * Hands the given Vod list as is to the callback, without suspending or filtering it.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Vod

suspend fun searchAndSortByFavoriteOnDb(onDbOperation :(List<Vod>) ->Unit, temp :List<Vod>){
    onDbOperation.invoke(temp)
}
