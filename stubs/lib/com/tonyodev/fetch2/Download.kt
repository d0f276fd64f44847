// Stand-in for fetch2 (com.tonyodev.fetch2), which Maven Central does not serve.
package com.tonyodev.fetch2

/**
 * One enqueued request and how far it has got. Fetch updates the state fields.
 */
class Download(val request: Request) {
    val id get() = request.id
    val url get() = request.url
    val file get() = request.file
    val group get() = request.group
    val tag get() = request.tag
    val extras get() = request.extras

    @Volatile var status = Status.QUEUED
        internal set
    @Volatile var error = Error.NONE
        internal set
    @Volatile var downloaded = 0L
        internal set
    /** Bytes in the whole file, or -1 while the server has not told. */
    @Volatile var total = -1L
        internal set

    /** Percent done, or -1 while the total is unknown. */
    val progress: Int
        get() = when {
            status == Status.COMPLETED -> 100
            total > 0 -> (downloaded * 100 / total).toInt()
            else -> -1
        }
}
