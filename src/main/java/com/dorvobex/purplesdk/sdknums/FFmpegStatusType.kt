package com.dorvobex.purplesdk.sdknums

/** Processing state of a short clip; [status] is the value stored in ShortsDataModel.process. */
enum class FFmpegStatusType(val status: Int) { PENDING(0) }
