/*
 * Forwards the given Vod list to the callback; searchAndSortCategoryLaunch calls it with an empty
 * list.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkmodels.models.Vod

suspend fun searchAndSortCategoryOnDb(onDbOperation :(List<Vod>) ->Unit, temp :List<Vod>){
    onDbOperation.invoke(temp)
}
