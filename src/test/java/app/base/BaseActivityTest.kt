package app.base

import android.widget.TextView
import com.alletec.player.presentation.login.login_option.LoginOptionActivity
import com.alletec.player.utils.Prefs
import com.example.purpleiptv.R
import constants.PrefKeys
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** What the base gives every screen, on the first screen with a header: its version label, and the user's language. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    @Test
    fun aScreenShowsTheVersionInItsHeaderInTheStoredLanguage() {
        Prefs.putString(PrefKeys.KEY_CURRENT_LANGUAGE_CODE, "fr")
        Prefs.setBoolean(PrefKeys.KEY_USER_FIRST_TIME, false)
        val screen = Robolectric.buildActivity(LoginOptionActivity::class.java).setup().get()
        assertEquals("fr", screen.resources.configuration.locales[0].language)
        assertEquals("V 1.0", screen.findViewById<TextView>(R.id.versionControls).text.toString())
    }
}
