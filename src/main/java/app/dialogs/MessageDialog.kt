/*
 * Shows a two-button message dialog whose title, message, button labels and callbacks come from a
 * Builder. create() stores the activity, logs it and constructs the dialog; the init block binds
 * those values and shows it immediately. onStart sizes the window to a fraction of the screen
 * width, narrower on TV. It extends Dialog directly, and its dismissSafely returns quietly when no
 * activity was set.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.MessageDialogBinding
import com.example.purpleiptv.AppResources
import com.alletec.player.common.DeviceInfo
import com.alletec.player.utils.AppLog

class MessageDialog(builder: MessageDialog.Builder) :
    Dialog(builder.getActivity()!!, AppResources.StyleRes.DialogTheme) {
    private lateinit var binding: MessageDialogBinding
    private var activity: Activity? = null
    private var shown = false

    fun dismissSafely() {
        val activity = activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        if (isShowing) {
            try {
                shown = false
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun bindViews(builder: Builder) {
        activity = builder.getActivity()

        val inflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(
            inflater,
            AppResources.LayoutIds.MESSAGE_DIALOG,
            null,
            false,
        )
        setContentView(binding.root)

        // Null builder values go straight to the views, which then show no text.
        binding.titleText.text = builder.getTitle()
        binding.messageText.text = builder.getMessage()

        binding.positiveButton.text = builder.getPositiveText()
        binding.negativeButton.text = builder.getNegativeText()

        binding.positiveButton.setOnClickListener {
            onPositiveClicked(builder, it)
        }

        binding.negativeButton.setOnClickListener {
            onNegativeClicked(builder, it)
        }
    }

    /**
     * Dismisses before running the positive callback, so the callback runs with the dialog already
     * closed.
     */
    private fun onPositiveClicked(builder: Builder, view: View) {
        dismissSafely()
        builder.getPositiveListener()?.invoke()
    }

    /**
     * The reverse order: the negative callback runs while the dialog is still showing and
     * dismissal follows, so if the callback throws, the dialog stays up.
     */
    private fun onNegativeClicked(builder: Builder, view: View) {
        builder.getNegativeListener()?.invoke()
        dismissSafely()
    }

    /**
     * Guards show() against a missing, finishing or destroyed activity and against repeat calls
     * while showing; exceptions are printed, not thrown.
     */
    fun showSafely() {
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && !isShowing) {
            try {
                show()
                shown = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs each time the dialog starts; on a 1920-pixel-wide display a TV gets 0.4 × 1920 = 768
     * pixels and other devices 0.5 × 1920 = 960, with height wrapping the content.
     */
    override fun onStart() {
        super.onStart()
        if (DeviceInfo.isTv(context)) {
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
     * Placed after the property declarations so activity, initialized to null there, is set by
     * bindViews before showSafely checks it.
     */
    init {
        bindViews(builder)
        showSafely()
    }

    /**
     * All values are read in the constructor, so configure the builder before create(); with
     * methods return the builder for chaining, set methods return nothing.
     */
    class Builder {

        private var activity: Activity? = null

        private var title: String? = null
        private var message: String? = null
        private var iconResId: Int? = null

        private var positiveText: String? = null
        private var positiveListener: (() -> Unit)? = null

        private var negativeText: String? = null
        private var negativeListener: (() -> Unit)? = null

        /**
         * Sets the activity right before construction, so it replaces any value given earlier
         * through setActivity.
         */
        fun create(activity: Activity): MessageDialog {
            this.activity = activity
            AppLog.logWithTag("TAG", "check activity instance builder=${activity}")
            return MessageDialog(this)
        }

        tailrec fun getActivity(): Activity? = activity

        tailrec fun getPositiveText(): String? = positiveText

        tailrec fun getIconResId(): Int? = iconResId

        tailrec fun getTitle(): String? = title

        tailrec fun getPositiveListener(): (() -> Unit)? = positiveListener

        tailrec fun getNegativeListener(): (() -> Unit)? = negativeListener

        tailrec fun getNegativeText(): String? = negativeText

        tailrec fun getMessage(): String? = message


        tailrec fun setActivity(activity: Activity?) {
            this.activity = activity
        }

        tailrec fun setPositiveText(positiveText: String?) {
            this.positiveText = positiveText
        }

        fun withPositiveListener(onClickListener: () -> Unit): MessageDialog.Builder {
            positiveListener = onClickListener
            return this
        }

        fun withPositiveText(positiveText: String?): MessageDialog.Builder {
            this.positiveText = positiveText
            return this
        }

        fun withIconResId(iconResId: Int?): MessageDialog.Builder {
            this.iconResId = iconResId
            return this
        }

        tailrec fun setIconResId(iconResId: Int?) {
            this.iconResId = iconResId
        }

        fun withTitle(title: String?): MessageDialog.Builder {
            this.title = title
            return this
        }

        tailrec fun setTitle(title: String?) {
            this.title = title
        }

        tailrec fun setPositiveListener(positiveListener: (() -> Unit)?) {
            this.positiveListener = positiveListener
        }

        tailrec fun setNegativeListener(negativeListener: (() -> Unit)?) {
            this.negativeListener = negativeListener
        }

        tailrec fun setNegativeText(negativeText: String?) {
            this.negativeText = negativeText
        }

        fun withNegativeListener(onClickListener: () -> Unit): MessageDialog.Builder {
            negativeListener = onClickListener
            return this
        }

        fun withNegativeText(negativeText: String?): MessageDialog.Builder {
            this.negativeText = negativeText
            return this
        }

        fun withMessage(message: String?): MessageDialog.Builder {
            this.message = message
            return this
        }

        tailrec fun setMessage(message: String?) {
            this.message = message
        }
    }
}
