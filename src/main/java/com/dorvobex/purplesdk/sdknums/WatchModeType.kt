package com.dorvobex.purplesdk.sdknums

/** Watch mode of a short clip; [modeType] is the value stored in ShortsDataModel.watchMode. */
enum class WatchModeType(val modeType: Int) { NONE(-1) }
