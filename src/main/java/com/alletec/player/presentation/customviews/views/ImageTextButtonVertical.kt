/*
 * Builds a vertical icon-and-label button by inflating a layout into this LinearLayout and filling
 * its icon and label from XML attributes. The init block runs initAttributes, which finds the two
 * child views, applies the attributes and registers a focus listener. After that, the text
 * property and the selection methods keep those children in step with the view.
 */
package com.alletec.player.presentation.customviews.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.example.purpleiptv.AppResources

class ImageTextButtonVertical @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {
    private var icon: ImageView? = null
    var textView: AppCompatTextView? = null
    init {
        initAttributes(context, attrs, defStyle)
    }

    fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        inflate(context, AppResources.LayoutIds.image_text_button_vertical, this)
        icon = findViewById(AppResources.Ids.image_view)
        textView = findViewById(AppResources.Ids.text_view)

        val a = context.obtainStyledAttributes(
            attrs,
            AppResources.Styleable.ImageTextButtonVertical,
        )
        try {
            val text = a.getString(AppResources.Styleable.text)
            // Tint defaults to true, so the layout's tint is cleared only when tinted is set to
            // false explicitly.
            val tinted = a.getBoolean(AppResources.Styleable.tinted, true)
            // Zero means no icon attribute was given, and then the drawable from the inflated
            // layout is left as it is.
            val iconId = a.getResourceId(AppResources.Styleable.icon, 0)
            if (iconId != 0) {
                icon?.setImageDrawable(ContextCompat.getDrawable(context, iconId))
            }
            if (!tinted) {
                icon?.imageTintList = null
            }
            textView?.text = text
        } finally {
            // The TypedArray is recycled in finally, so it is returned even if a lookup throws.
            a.recycle()
        }
        
        // Handle Focus Change
        setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(v, hasFocus)
        }
    }

    /**
     * XML text is written straight to textView, so this property stays null until code assigns it.
     */
    var text: String? = null
        set(text) {
            field = text
            textView?.text = text
        }

    fun setIconSelected(selected: Boolean) {
        icon?.isSelected = selected
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The resulting isSelected state is passed down so the icon's selector drawables follow
        // the button.
        icon?.isSelected = isSelected
    }

    companion object {
        @JvmStatic
        fun onFocusChanged(view: View?, hasFocus: Boolean) {
        }
    }
}
