package com.dorvobex.purplesdk.sdknums

/** Which code-mode login screens and fields this build shows. */
data class PSCodeModeConfigurations(
    var universal: Boolean = false,
    var macKey: Boolean = false,
    var activateDevice: Boolean = false,
    var loginCode: Boolean = false,
    var dnsSelection: Boolean = false,
    var playlistName: Boolean = false,
    var isStreamFilter: Boolean = false
)
