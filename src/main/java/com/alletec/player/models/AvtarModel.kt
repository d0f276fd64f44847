package com.alletec.player.models

import com.dorvobex.purplesdk.sdkmodels.AvatarItem

/** One avatar category of the profile picture chooser: its name and avatars. */
data class AvtarModel(var catName: String? = null, val avtarList: MutableList<AvatarItem> = mutableListOf())
