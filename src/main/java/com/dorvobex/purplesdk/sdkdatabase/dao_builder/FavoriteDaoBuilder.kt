/*
 * Holds a coroutine scope, database, configuration and connection model together in one object.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import config.CodeModeConfigurations

import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel

import kotlinx.coroutines.CoroutineScope

/**
 * No body: the four private vals are set once at construction.
 */
class FavoriteDaoBuilder(
    private val scope: CoroutineScope,
    private val psDatabase: PSDatabase,
    private val psData: CodeModeConfigurations,
    private val connectionModel: ConnectionInfoModel
)
