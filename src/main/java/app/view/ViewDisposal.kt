/*
 * Lazily attaches a ViewDisposer to each view through a view tag, so that detach listeners can be
 * registered, removed and fired per view. A separate disposed flag kept in another tag can be
 * checked on the view or its ancestors.
 */
package app.view

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children
import com.example.purpleiptv.R

private val ViewDisposerKey: Int
    get() = R.id.viewDisposerKey

private val ViewDisposedKey: Int
    get() = R.id.viewDisposedKey

@SuppressLint("ExecutorRegistration")
internal fun View.addDetachListener(listener: DetachListener) {
    disposer.addListener(listener)
}

internal fun View.disposeChildren() {
    // allViews covers the view itself plus all its descendants, while disposeGroupChildren below
    // notifies only direct children.
    allViews.forEach { it.disposer.notifyDetached() }
}

internal fun ViewGroup.disposeGroupChildren() {
    children.forEach { it.disposer.notifyDetached() }
}

private val View.disposer: ViewDisposer
    get() {
        // Every accessor, even removeDetachListener, creates and stores a disposer when the tag is
        // empty.
        return getTag(ViewDisposerKey) as ViewDisposer?
            ?: ViewDisposer().also {
                setTag(ViewDisposerKey, it)
            }
    }

internal val View.disposed: Boolean
    get() = getTag(ViewDisposedKey) as? Boolean ?: false

internal val View.hasDisposedParent: Boolean
    get() = ancestors
        .filterIsInstance<View>()
        .any { it.disposed }

@SuppressLint("ExecutorRegistration")
internal fun View.removeDetachListener(listener: DetachListener) {
    disposer.removeListener(listener)
}

internal fun View.setDisposed(disposed: Boolean) {
    setTag(ViewDisposedKey, disposed)
}
