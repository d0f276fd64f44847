package com.dorvobex.purplesdk.sdknums

/** Kind of server a connection talks to; stored by name in ConnectionInfoModel.type. */
enum class PSConnectionType { PLAYLIST, PORTAL, ONESTREAM }
