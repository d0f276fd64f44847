package app.view

/**
 * Holds a view's detach listeners in insertion order; duplicates are kept, and remove drops only
 * the first match.
 */
class ViewDisposer {

    private val listeners = mutableListOf<DetachListener>()

    fun addListener(listener: DetachListener) {
        listeners.add(listener)
    }

    // Notifies the most recently added listener first.
    fun notifyDetached() {
        // Indexing downward lets a listener remove itself during its callback without skipping the
        // remaining ones.
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onViewDetached()
        }
    }

    fun removeListener(listener: DetachListener) {
        listeners.remove(listener)
    }

}
