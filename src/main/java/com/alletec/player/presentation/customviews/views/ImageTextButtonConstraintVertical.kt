/*
 * Inflates the shared vertical button layout into itself, then fills its icon and label once, at
 * construction, from the ImageTextButtonVertical XML attributes.
 */
package com.alletec.player.presentation.customviews.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.purpleiptv.AppResources

/** The icon-over-label button of ImageTextButtonVertical, in a ConstraintLayout. */
class ImageTextButtonConstraintVertical @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {
    private val icon: ImageView
    /**
     * Public so callers can change the label after construction.
     */
    val textView: AppCompatTextView

    init {
        inflate(context, AppResources.LayoutIds.image_text_button_vertical, this)
        icon = findViewById(AppResources.Ids.image_view)
        textView = findViewById(AppResources.Ids.text_view)
        val a = context.obtainStyledAttributes(attrs, AppResources.Styleable.ImageTextButtonVertical)
        try {
            textView.text = a.getString(AppResources.Styleable.text)
            val iconId = a.getResourceId(AppResources.Styleable.icon, 0)
            // A resource id of 0 means the icon attribute is absent, so the layout's own image
            // stays.
            if (iconId != 0) icon.setImageResource(iconId)
        } finally {
            // Recycling in finally returns the TypedArray even when reading an attribute throws.
            a.recycle()
        }
    }
}
