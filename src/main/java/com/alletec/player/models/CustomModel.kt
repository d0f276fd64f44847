package com.alletec.player.models

import com.dorvobex.purplesdk.sdkmodels.BaseModel

/** A list entry that is no panel category (All, Favorites, Recently Added): its title and item count. */
data class CustomModel(var title: String? = null, var count: String = "0") : BaseModel()
