package app.extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.example.purpleiptv.R

/** The app's short notices. */
object ToastUtils {

    fun showToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, message, duration).show()
    }

    fun showToastRes(context: Context, @StringRes message: Int) = showToast(context, context.getString(message))

    /** Tells the user that the header actions wait until the ad has played. */
    fun showAdPlayingNotice(context: Context) = showToast(context, context.getString(R.string.ad_playing_notice))
}
