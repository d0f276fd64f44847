package app.base

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.alletec.player.utils.SessionManager
import com.bumptech.glide.Glide

/** The base content of the other flavours: the config's background image, full screen. */
class InsertUserDataTransaction(private val activity: Activity) {

    fun createView(): View = ImageView(activity).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(activity).load(SessionManager.getInstance().appConfig().back_image).into(this)
    }
}
