/*
 * Shows a dialog with an email field, built through EmailDialogBuilder. create puts the activity
 * on the builder and constructs the dialog. Its init block inflates the layout, prefills the
 * field, wires the OK and Submit buttons and shows the dialog at once. Submit hands the typed text
 * to the builder's email callback. Both buttons close the dialog through a guarded dismiss that
 * skips a finishing or destroyed activity.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.binding.EmailDialogBinding
import com.example.purpleiptv.AppResources
import com.alletec.player.utils.AppLog

/**
 * The constructor dereferences builder.activity with !!, so the builder's activity must be set
 * first, as create does.
 */
class EmailDialog(builder: EmailDialogBuilder) : Dialog(builder.activity!!, AppResources.StyleRes.DialogTheme) {

    private val tag:String = EmailDialog::class.java.simpleName
    var activity: Activity? = null
    var shown: Boolean = false
    internal lateinit var dialogBinding: EmailDialogBinding

    init {
        this.setupContent(builder)
        this.showSafely()
    }

    internal fun dismissSafely() {
        // Skipped when the activity is finishing or destroyed or the dialog is hidden; exceptions
        // from dismiss are caught and printed.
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
        // Also skipped if the dialog is already showing, so shown becomes true only after a
        // successful show.
        if (this.activity != null && !activity!!.isFinishing && !activity!!.isDestroyed && !this.isShowing) {
            try {
                super.show()
                this.shown = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setupContent(builder: EmailDialogBuilder) {

        activity = builder.activity
        val inflater = LayoutInflater.from(activity)
        dialogBinding = DataBindingUtil.inflate(inflater, AppResources.LayoutIds.dialog_email, null, false)

        super.setContentView(dialogBinding.root)

        // OK closes the dialog first, then calls the no-argument listener; the field's text is not
        // passed on.
        dialogBinding.btnOk.setOnClickListener {
            this.dismissSafely()
            if(builder.onClickListener!=null){
                builder.onClickListener?.invoke()
            }
        }
        // The text is read and passed while the dialog is still open, and the dialog is dismissed
        // afterwards; with no listener the button only closes the dialog.
        dialogBinding.btnSubmit.setOnClickListener {
            if(builder.onEmailListener!=null){
                builder.onEmailListener?.invoke(dialogBinding.etEmail.text.toString())
            }
            this.dismissSafely()
        }

        // Prefills the field with whatever withEmail stored.
        dialogBinding.etEmail.setText(builder.email)
    }

    class EmailDialogBuilder {
        var onClickListener: (() -> Unit)? = null
        fun withOnClickListener(onClickListener: () -> Unit): EmailDialogBuilder {
            this.onClickListener = onClickListener
            return this
        }

        var onEmailListener: ((email:String) ->Unit)? = null
        fun withOnEmailListener(onClickListener: (email:String) ->Unit): EmailDialogBuilder {
            this.onEmailListener = onClickListener
            return this
        }

        var activity: Activity? = null
        var email: String? = null

        fun withEmail(email: String): EmailDialogBuilder {
            this.email = email
            return this
        }



        /**
         * Must be the way the dialog is built, since it sets the activity the constructor
         * requires.
         */
        fun create(activity: Activity): EmailDialog {
            this.activity = activity
            AppLog.logWithTag("TAG", "check activity instance builder=" + activity)
            return EmailDialog(this)
        }
    }
}
