/*
 * Hands the category list to the category DAO's replaceAllInTransaction on the request's database.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel

suspend fun dbUpdateListTask(request:PSDbRequest, customerList:List<CategoryModel>) {
    request.psDatabase.categoryDao().replaceAllInTransaction(customerList)
}
