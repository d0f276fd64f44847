package app.util

/** Told when a save job has finished, or why it failed. */
interface ActionCallback {
    fun invoke()
    fun invokeFailure(message: String)
}
