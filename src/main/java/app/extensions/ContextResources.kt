package app.extensions

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.purpleiptv.R

/** The alternate layout's (L2) look for the header and the legal text. */
object ContextResources {

    fun styleHeaderText(view: TextView) = view.setTextColor(ContextCompat.getColor(view.context, R.color.alternate_accent))

    fun styleLegalText(view: TextView) = view.setTextColor(ContextCompat.getColor(view.context, R.color.text_secondary))

    fun styleLogo(view: ImageView) = view.setColorFilter(ContextCompat.getColor(view.context, R.color.alternate_accent))
}
