/*
 * Checks PinDialog2 against the parental PIN stored in Prefs. A wrong PIN on submit shows the
 * wrong-pin toast and leaves the dialog open. Typing the stored PIN confirms once and closes the
 * dialog without a further click.
 */
package app.dialogs

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.alletec.player.utils.Prefs
import com.example.purpleiptv.R
import constants.PrefKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PinDialog2Test {

    @Test
    fun acceptsTheStoredParentalPinAndRefusesAnother() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Prefs is set up with the activity before the PIN is stored, because the dialog compares
        // against the stored value.
        Prefs.setup(activity)
        Prefs.putString(PrefKeys.KEY_PARENTAL_CONTROL_PWD, "4321")
        var confirmed = 0
        val dialog = PinDialog2.PinDialogBuilder().withConfirmAction { confirmed++ }.create(activity)
        val pin = dialog.findViewById<EditText>(R.id.edtPCPwd)

        pin.setText("1111")
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        // confirmed counts calls, so a double confirmation would show as 2 rather than pass
        // unnoticed.
        assertEquals(0, confirmed)
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.error_wrong_pin), ShadowToast.getTextOfLatestToast())

        // No submit click follows: setting the matching text alone is expected to confirm and
        // dismiss the dialog.
        pin.setText("4321")
        assertEquals(1, confirmed)
        assertFalse(dialog.isShowing)
    }
}
