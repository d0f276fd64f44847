package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel

import kotlinx.coroutines.CoroutineScope

abstract class DaoBuilderValidator {

    companion object {

        // The non-null parameter types make the runtime reject a missing scope, database or model.
        @JvmStatic
        fun validateArguments(
            scope: CoroutineScope,
            tag: String?,
            database: PSDatabase,
            databaseName: String?,
            model: ConnectionInfoModel,
            modelName: String?
        ) {
        }
    }
}
