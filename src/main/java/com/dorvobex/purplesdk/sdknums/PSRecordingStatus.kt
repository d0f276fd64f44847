package com.dorvobex.purplesdk.sdknums

/** Status filter of the recording cloud's schedule list; [statusValue] is the value sent. */
enum class PSRecordingStatus(val statusValue: String) {
    SCHEDULED("scheduled"), RECORDING("recording"), COMPLETED("completed"), FAILED("failed")
}
