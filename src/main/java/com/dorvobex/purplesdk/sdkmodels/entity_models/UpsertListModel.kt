package com.dorvobex.purplesdk.sdkmodels.entity_models

/** One row of a list that is upserted in one go. */
class UpsertListModel
