/*
 * Shows a confirmation dialog with a positive and a negative button, built through
 * ConfirmDialogBuilder. create stores the activity on the builder and calls the constructor. The
 * init block fills the layout from the builder, wires both buttons and shows the dialog right
 * away, so the caller gets back a dialog that is already on screen. showSafely and dismissSafely
 * guard every show and dismiss against a finishing or destroyed activity. onStart sizes the window
 * to a fraction of the screen width.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ConfirmDialogBinding
import com.example.purpleiptv.AppResources
import com.alletec.player.common.DeviceInfo
import com.alletec.player.utils.AppLog

/**
 * builder.activity!! throws before any setup when the builder's activity is null, which is why
 * dialogs are built through create.
 */
class ConfirmDialog(builder: ConfirmDialogBuilder) : Dialog(builder.activity!!, AppResources.StyleRes.DialogTheme) {

    private val tag:String = ConfirmDialog::class.java.simpleName
    var activity: Activity? = null
    /**
     * Becomes true only after show() returns without throwing, and false as each guarded dismiss
     * begins.
     */
    var shown: Boolean = false
    internal lateinit var dialogBinding: ConfirmDialogBinding

    init {
        this.setupContent(builder)
        this.showSafely()
    }

    internal fun dismissSafely() {
        // Does nothing when the activity is gone or the dialog is not showing, so repeated calls
        // are harmless; an exception from dismiss is caught and printed.
        if (this.activity != null && !activity!!.isFinishing && !activity!!.isDestroyed && this.isShowing) {
            try {
                this.shown = false
                super.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal fun showSafely(){
        // The !isShowing check keeps a second call from showing the dialog twice; if show throws,
        // shown stays false.
        if (this.activity != null && !activity!!.isFinishing && !activity!!.isDestroyed && !this.isShowing) {
            try {
                super.show()
                this.shown = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setupContent(builder: ConfirmDialogBuilder) {
        activity = builder.activity
        val inflater =  LayoutInflater.from(activity)

        // The layout is inflated with no parent and is not attached, then set as the whole dialog
        // content.
        dialogBinding = DataBindingUtil.inflate(inflater, AppResources.LayoutIds.dialog_confirm, null, false)
        super.setContentView(dialogBinding.root)


        // The dialog closes first, then the positive listener runs, if one is set.
        dialogBinding.btnPositive.setOnClickListener {
            this.dismissSafely()
            if(builder.positiveListener!=null){
                builder.positiveListener?.invoke()
            }
        }
        // Unlike the positive button, the listener runs while the dialog is still showing, and the
        // dialog is dismissed afterwards.
        dialogBinding.btnNegative.setOnClickListener {
            if(builder.negativeListener!=null){
                builder.negativeListener?.invoke()
            }
            this.dismissSafely()
        }

        dialogBinding.txtNote.text = builder.note
        dialogBinding.txtMessage.text = builder.message
    }

    class ConfirmDialogBuilder {
        var positiveListener: (() -> Unit)? = null
        fun withPositiveListener(onClickListener: () -> Unit): ConfirmDialogBuilder {
            this.positiveListener = onClickListener
            return this
        }

        var negativeListener: (() -> Unit)? = null
        fun withNegativeListener(onClickListener: () -> Unit): ConfirmDialogBuilder {
            this.negativeListener = onClickListener
            return this
        }
         var activity: Activity? = null
         var footerText: String? = null
         var icon: Int? = null
         var message: String? = null
         var title: String? = null
         var note: String? = null
        fun withIcon(icon: Int?): ConfirmDialogBuilder {
            this.icon = icon
            return this
        }

        /**
         * Setting the activity here comes before construction, because the Dialog constructor
         * needs it.
         */
        fun create(activity: Activity): ConfirmDialog {
            this.activity = activity
            AppLog.logWithTag("TAG", "check activity instance builder=" + activity)
            return ConfirmDialog(this)
        }

        fun withTitle(title: String?): ConfirmDialogBuilder {
            this.title = title
            return this
        }
        fun withMessage(message: String?): ConfirmDialogBuilder {
            this.message = message
            return this
        }
        fun withNote(note: String?): ConfirmDialogBuilder {
            this.note = note
            return this
        }
        fun withFooterText(footerText: String?): ConfirmDialogBuilder {
            this.footerText = footerText
            return this
        }
    }

    public override fun onStart() {
        super.onStart()

        // For example, on a screen 1920 px wide the width becomes 1056 px on large screens and 864
        // px otherwise, with the height wrapping its content; this runs each time the dialog
        // starts.
        if(DeviceInfo.isLargeScreen(context)){
            val width = context.resources.displayMetrics.widthPixels.toDouble()
            super.getWindow()?.setLayout(
                (width * (0.55)).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }else{
            val width = context.resources.displayMetrics.widthPixels.toDouble()
            super.getWindow()?.setLayout(
                (width * (0.45)).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
