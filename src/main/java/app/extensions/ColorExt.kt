/*
 * Applies tints to view backgrounds and to a text field's cursor. The cursor helper uses the
 * public cursor drawable API on Android Q and later, and reflection into private TextView fields
 * before that.
 */
package app.extensions

import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.textfield.TextInputEditText

/**
 * set backgroundTint only if NOT NULL
 */
fun View.setBackgroundTint(color: Int?) {
    // A null color leaves the existing tint untouched.
    color?.let {
        backgroundTintList = ColorStateList.valueOf(color)
    }
}

fun View.setBackgroundTintStateList(colorStateList: ColorStateList) {
    backgroundTintList = colorStateList
}

fun TextInputEditText.setCursorColor(color: Int) {
    // color is a color resource id, resolved here to an ARGB value.
    val colorRes = ContextCompat.getColor(context, color)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            textCursorDrawable?.let {
                DrawableCompat.setTint(it, colorRes)
                // Reassigning the tinted drawable makes the view pick up the change.
                textCursorDrawable = it
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    } else {
        // If any private field is missing, the exception is printed and the cursor keeps its
        // color.
        try {
            val field = TextView::class.java.getDeclaredField("mEditor")
            field.isAccessible = true
            val editor = field.get(this)

            val drawableResField = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            drawableResField.isAccessible = true
            val drawableRes = drawableResField.getInt(this)

            val cursorDrawable = ContextCompat.getDrawable(context, drawableRes)
                ?.mutate()
            cursorDrawable?.let {
                DrawableCompat.setTint(it, colorRes)
            }

            // The private field holds an array of two cursor drawables, and both slots get the
            // tinted one.
            val drawables = arrayOf(cursorDrawable, cursorDrawable)

            val drawablesField = editor.javaClass.getDeclaredField("mCursorDrawable")
            drawablesField.isAccessible = true
            drawablesField[editor] = drawables
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }
}
