/*
 * Hands the whole list to upsertAll on the upsert DAO, cast to ConnectionDao3Holder; the cast
 * throws if the DAO is another type.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkmodels.entity_models.UpsertListModel
import dao.ConnectionDao3Holder

internal class UpsertListCoroutine(
    private val request: PSDbRequest,
    private val list: List<UpsertListModel>
) {

    suspend fun run() {
        (request.psDatabase.upsertListDao() as ConnectionDao3Holder).upsertAll(list)
    }
}
