package com.alletec.player.presentation.customviews.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/** The app's text field inside a TextInputLayout. */
class CustomTextInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputEditText(context, attrs)
