package app.base

import android.app.Dialog
import android.content.Context
import androidx.annotation.StyleRes

/** Base of the app's dialogs: a plain Dialog in the given theme. */
open class BaseDialog(context: Context, @StyleRes themeRes: Int) : Dialog(context, themeRes)
