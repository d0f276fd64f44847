/*
 * Checks LoadingDialog on a bare FragmentActivity under the plain Application, so none of the
 * app's start runs: it shows with a message, changes it in place, then dismisses.
 */
package com.alletec.player.utils

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadingDialogTest {

    @Test
    fun showsChangesItsMessageAndDismisses() {
        // setup() takes the activity through create, start and resume, so a dialog can be shown on
        // it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val loader = LoadingDialog(activity)

        loader.showWithMessage("Connecting")
        assertTrue(loader.isShowing)
        assertEquals("Connecting", loader.messageView!!.text.toString())

        // The same messageView shows the new text while the dialog stays up.
        loader.updateMessage("Loading channels")
        assertEquals("Loading channels", loader.messageView!!.text.toString())

        loader.dismissIfAlive()
        assertFalse(loader.isShowing)
    }
}
