/*
 * Checks that CommonDialog's builder wires the confirm and cancel buttons to their own listeners,
 * and that clicking either button closes its dialog.
 */
package app.dialogs

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.example.purpleiptv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonDialogTest {

    @Test
    fun eachButtonRunsItsOwnListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pressed = mutableListOf<String>()
        // A local function, so each dialog is built fresh with both listeners appending to the
        // same list.
        fun show() = CommonDialog.Builder().withTitle("Exit").withMessage("Close the app?")
            .setPositiveButton("OK") { pressed += "ok" }.setNegativeButton("Cancel") { pressed += "cancel" }.show(activity)

        val first = show()
        first.findViewById<View>(R.id.dialogConfirmButton).performClick()
        val second = show()
        second.findViewById<View>(R.id.dialogCancelButton).performClick()

        // The exact order shows that each click reached only its own listener, and only once.
        assertEquals(listOf("ok", "cancel"), pressed)
        assertFalse(first.isShowing || second.isShowing)
    }
}
