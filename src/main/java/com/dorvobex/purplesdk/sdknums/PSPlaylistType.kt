package com.dorvobex.purplesdk.sdknums

/** Kind of playlist behind a connection; stored by name in ConnectionInfoModel.playlistType. */
enum class PSPlaylistType { XSTREAM, ONESTREAM, M3U, DNS }
