/*
 * Runs the callback once with no arguments and does no database work itself.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

suspend fun updateTmdbLogoOnDb(onDbOperation :() ->Unit){
    onDbOperation.invoke()
}
