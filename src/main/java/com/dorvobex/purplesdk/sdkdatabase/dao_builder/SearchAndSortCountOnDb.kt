/*
 * Passes the given Long count straight to the callback, synchronously and unchanged.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

fun searchAndSortCountOnDb(onDbOperation :(Long) ->Unit, temp :Long){
    onDbOperation.invoke(temp)
}
