/*
 * Returns callbacks that take effect only once registered with a fragment manager; each new
 * fragment view then fades in over ANIM_MS.
 */
package com.alletec.player.utils

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Fades in each fragment's view as the fragment manager creates it. */
object AppAnimator {

    fun create(): FragmentManager.FragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            // Alpha drops to 0 first, so the fade starts from invisible.
            v.alpha = 0f
            v.animate().alpha(1f).setDuration(AppConstants.DelayConstants.ANIM_MS).start()
        }
    }
}
