package app.view

/** Told when its view is detached and disposed. */
fun interface DetachListener {
    fun onViewDetached()
}
