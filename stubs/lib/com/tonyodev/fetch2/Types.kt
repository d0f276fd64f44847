// Stand-in for fetch2 (com.tonyodev.fetch2), which Maven Central does not serve.
package com.tonyodev.fetch2

/** Kept on the request; this stand-in starts downloads in the order they are enqueued. */
enum class Priority { LOW, NORMAL, HIGH }

/** Kept on the request; the JVM has no network types, so every download runs on any network. */
enum class NetworkType { ALL, WIFI_ONLY }

enum class Status { QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, DELETED }

enum class Error {
    NONE,
    UNKNOWN,
    FILE_NOT_FOUND,
    REQUEST_NOT_SUCCESSFUL,
    REQUEST_DOES_NOT_EXIST,
    REQUEST_WITH_ID_ALREADY_EXIST
}
