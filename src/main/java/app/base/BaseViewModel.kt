package app.base

import android.content.Context
import androidx.lifecycle.ViewModel
import com.alletec.player.utils.SessionManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Base of the app's view models: their log tag, the app context and the session. */
open class BaseViewModel : ViewModel(), KoinComponent {

    val TAG: String = javaClass.simpleName

    val preferences: SessionManager
        get() = SessionManager.getInstance()

    /** The Application, which the app's Koin set-up registers as the Android context. */
    fun appContext(): Context = get()
}
