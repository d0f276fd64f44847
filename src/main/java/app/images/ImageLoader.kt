package app.images

import android.app.Activity
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

object ImageLoader {

    /** Loads the image at imageUrl into imageView, showing errorDrawableId when it fails. */
    fun loadImage(imageView: ImageView, activity: Activity, imageUrl: String, @DrawableRes errorDrawableId: Int) {
        Glide.with(activity).load(imageUrl).error(errorDrawableId).into(imageView)
    }
}
