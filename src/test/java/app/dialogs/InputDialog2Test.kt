/*
 * Checks InputDialog2's submit button with two inputs. Text that fails the dialog's check keeps
 * the dialog open, shows the invalid-input toast and skips the confirm action. A valid email with
 * spaces around it is passed on trimmed and closes the dialog.
 */
package app.dialogs

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.example.purpleiptv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InputDialog2Test {

    @Test
    fun refusesAnInvalidAddressAndHandsOnAValidOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var entered: String? = null
        val dialog = InputDialog2.InputDialogBuilder().withConfirmAction { entered = it }.create(activity)
        val input = dialog.findViewById<EditText>(R.id.edtInput)

        input.setText("not-an-address")
        dialog.findViewById<android.view.View>(R.id.btnSubmit).performClick()
        // Still null, so the confirm action was not called for the rejected text.
        assertNull(entered)
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.error_invalid_input), ShadowToast.getTextOfLatestToast())

        // The surrounding spaces test the trimming, since the action must receive the address
        // without them.
        input.setText(" viewer@example.com ")
        dialog.findViewById<android.view.View>(R.id.btnSubmit).performClick()
        assertEquals("viewer@example.com", entered)
        assertFalse(dialog.isShowing)
    }
}
