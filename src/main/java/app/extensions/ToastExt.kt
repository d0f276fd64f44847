package app.extensions

import android.content.Context
import android.widget.Toast
import com.example.purpleiptv.R

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

/** Tells the user that the header actions wait until the ad has played. */
fun Context.showAdPlayingNotice() = showToast(getString(R.string.ad_playing_notice))
