package com.dorvobex.purplesdk.sdkmodels.entity_models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One question asked to the AI assistant and its answer.
 */
@Entity(tableName = "PurpleAIModel")
data class PurpleAIModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "uid") var uid: Long = 0,
    @ColumnInfo(name = "connectionId") var connectionId: Long = 0,
    @ColumnInfo(name = "profileId") var profileId: String? = null,
    @ColumnInfo(name = "localProfileId") var localProfileId: Long = 0,
    @ColumnInfo(name = "question") var question: String? = null,
    @ColumnInfo(name = "answer") var answer: String? = null
)
