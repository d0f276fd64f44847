/*
 * Shows a message dialog with up to two buttons as soon as it is constructed. Builder collects the
 * title, message, button labels and callbacks; Builder.show stores the activity and constructs the
 * dialog, whose init runs setup and then showDialog. Both showing and dismissing are skipped while
 * the host activity is finishing or destroyed, and the shown flag records the last successful show
 * or dismiss. onStart sets the window width as a fraction of the screen width.
 */
package app.dialogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseDialog
import app.binding.DialogButtonsBinding
import app.extensions.setTextSize
import com.example.purpleiptv.AppResources
import com.alletec.player.common.DeviceInfo
import com.alletec.player.utils.SessionManager

/**
 * Construction needs builder.activity to be non-null; Builder.show sets it first, so constructing
 * from a builder with no activity throws at the !! operator.
 */
class CommonDialog(builder: Builder) :
    BaseDialog(builder.activity!!, AppResources.StyleRes.DialogTheme) {

    private val TAG: String = CommonDialog::class.java.simpleName
    private var activity: Activity? = null
    private lateinit var binding: DialogButtonsBinding
    private var shown = false

    /**
     * setup must run before showDialog, because showDialog reads the activity field that setup
     * assigns; if the field were still null, nothing would be shown.
     */
    init {
        setup(builder)
        showDialog()
    }

    private fun showDialog() {
        activity?.let {
            // Skips the show when the host activity is going away or the dialog is already
            // visible; if show throws, the exception is printed and shown stays false.
            if (!it.isFinishing && !it.isDestroyed && !isShowing) {
                try {
                    this.show()
                    shown = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun dismissDialog() {
        // Dismisses only while the activity is alive and the dialog is visible; shown is cleared
        // before dismiss is attempted.
        if (!activity!!.isFinishing && !activity!!.isDestroyed && isShowing) {
            try {
                shown = false
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setup(builder: Builder) {
        activity = builder.activity
        // Inflated with no parent so that the binding root can become the dialog's content view on
        // the next step.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            AppResources.LayoutIds.dialog_buttons, null, false
        )
        setContentView(binding.root)
        setCancelable(builder.cancelable)
        // Runs for back-press or outside-touch cancellation when cancelable is true; button clicks
        // go through dismiss rather than cancel, so they do not trigger it.
        setOnCancelListener { builder.cancelListener?.invoke() }

        binding.txtDialogMsg.text = builder.title
        binding.messageText.text = builder.message

        // With the glass effect setting on, the title is passed 18 through the setTextSize
        // extension.
        if (SessionManager.getInstance().isGlassEffect()) {
            binding.txtDialogMsg.setTextSize(18)
        }
        // A null or empty label hides the button. The Builder defaults are "", so a button stays
        // gone unless setPositiveButton or setNegativeButton supplies text.
        if (builder.button1Text != null && builder.button1Text != "") {
            binding.txtDialogBtn1.visibility = View.VISIBLE
            // The first button takes the initial focus, so key navigation starts on it.
            binding.txtDialogBtn1.requestFocus()
            binding.txtDialogBtn1.text = builder.button1Text
            binding.txtDialogBtn1.setOnClickListener {
                // Only the first button honours dismissOnClick; when it is false, the dialog stays
                // open and the listener still runs.
                if (builder.dismissOnClick) {
                    dismissDialog()
                }
                builder.button1Listener?.invoke()
            }
        } else binding.txtDialogBtn1.visibility = View.GONE

        if (builder.button2Text != null && builder.button2Text != "") {
            binding.txtDialogBtn2.visibility = View.VISIBLE
            binding.txtDialogBtn2.text = builder.button2Text
            // The second button always dismisses before its listener runs, whatever dismissOnClick
            // is set to.
            binding.txtDialogBtn2.setOnClickListener {
                dismissDialog()
                builder.button2Listener?.invoke()
            }
        } else binding.txtDialogBtn2.visibility = View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The width is set in onStart, once the window exists. On a 1920-pixel-wide screen, tablets
     * get 768 and other devices get 960; the height wraps the content.
     */
    override fun onStart() {
        super.onStart()

        if (DeviceInfo.isTablet(context)) {
            window?.setLayout(
                (context.resources.displayMetrics.widthPixels * 0.4).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            window?.setLayout(
                (context.resources.displayMetrics.widthPixels * 0.5).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * A fluent builder: each with and set method returns this for chaining, and show(activity) is
     * the terminal call that creates and displays the dialog.
     */
    class Builder {
        var activity: Activity? = null
        var cancelable: Boolean = true
        var title: String? = ""
        var message: String? = ""
        var button1Text: String? = ""
        var button1Listener: (() -> Unit)? = null
        var button2Text: String? = ""
        var button2Listener: (() -> Unit)? = null
        var cancelListener: (() -> Unit)? = null
        var dismissOnClick: Boolean = true

        /**
         * Each call builds a new dialog from the builder's current state.
         */
        fun show(activity: Activity): CommonDialog {
            this.activity = activity
            return CommonDialog(this)
        }

        fun withTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun withMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun withCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun withDismissOnClick(dismissOnClick: Boolean): Builder {
            this.dismissOnClick = dismissOnClick
            return this
        }

        fun setPositiveButton(text: String?, onClickListener: () -> Unit): Builder {
            button1Text = text
            button1Listener = onClickListener
            return this
        }

        fun setNegativeButton(text: String?, onClickListener: () -> Unit): Builder {
            button2Text = text
            button2Listener = onClickListener
            return this
        }

        fun withCancelListener(onClickListener: () -> Unit): Builder {
            cancelListener = onClickListener
            return this
        }
    }
}
