package com.alletec.player.utils

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import app.base.BaseDialog
import com.example.purpleiptv.R

/**
 * A simple loading dialog with an optional message.
 *
 * @param activity The activity context to attach the dialog and check lifecycle.
 * @param message Optional message to display.
 */
class LoadingDialog(
    private var activity: Activity?,
    var message: String? = ""
) : BaseDialog(activity!!, R.style.LoadingDialogTheme) {

    val TAG: String = LoadingDialog::class.java.simpleName
    var messageView: TextView? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside touches cannot close the dialog, so only an explicit dismiss does.
        setCancelable(false)
        setContentView(R.layout.dialog_loading)
        messageView = findViewById(R.id.tv_loading_message)
        // A null message leaves the view empty.
        messageView?.text = message
    }

    /**
     * Sets the message shown in the loading dialog.
     */
    fun setMessageText(msg: String) {
        messageView?.text = msg
    }

    /**
     * Shows the dialog only if the activity is still alive.
     */
    fun showIfAlive(): LoadingDialog {
        // When activity is null or no longer alive, nothing is shown. The dialog is still returned
        // for chaining.
        activity?.let {
            if (!it.isFinishing && !it.isDestroyed) {
                show()
            }
        }
        return this
    }

    /**
     * Shows the dialog with a message only if the activity is still alive.
     */
    fun showWithMessage(msg: String, cancelable: Boolean = true): LoadingDialog {
        activity?.let {
            if (!it.isFinishing && !it.isDestroyed) {

                // Kept in message too, so that the first show's onCreate displays it.
                updateMessage(msg)
                show()
            }
        }
        return this
    }

    /**
     * Dismisses the dialog if it is showing, also while the activity is finishing.
     */
    fun dismissIfAlive() {
        activity?.let {
            if (isShowing && !it.isDestroyed) {
                // Dismissed even when the activity is finishing, so the window is removed.
                dismiss()
            }
        }
    }

    fun getActivity(): Activity? = activity

    /**
     * Passing null turns the show and dismiss helpers into no-ops. The constructor, however,
     * throws on a null activity.
     */
    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun updateMessage(message: String?) {
        // Kept in message so that a later onCreate uses it. The view is also updated if it already
        // exists.
        this.message = message
        messageView?.text = message
    }
}
