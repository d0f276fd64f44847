/*
 * Collects one line of text in a dialog and passes it on only if it passes the email check. The
 * builder's create stores the activity and constructs the dialog. Its init block then inflates the
 * layout, wires both buttons to the builder's actions and shows it at once. Showing and dismissing
 * both check first that the activity is still alive.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.binding.InputDialogBinding2
import app.extensions.isValidEmail
import app.extensions.ToastUtils
import com.example.purpleiptv.AppResources
import com.alletec.player.common.DeviceInfo
import com.alletec.player.utils.AppLog

/**
 * builder.activity must already be set when the superclass constructor runs; create sets it, so
 * build dialogs through create.
 */
class InputDialog2(builder: InputDialogBuilder) : Dialog(builder.activity!!, AppResources.StyleRes.DialogTheme) {
    private lateinit var dialogBinding: InputDialogBinding2
    private var activity: Activity? = null
    private var isShown = false

    /**
     * Construction both builds and shows the dialog, so create returns a dialog that is already on
     * screen.
     */
    init {
        setupViews(builder)
        showSafely()
    }

    fun setupViews(builder: InputDialogBuilder) {
        activity = builder.activity
        val inflater = LayoutInflater.from(activity)
        dialogBinding = DataBindingUtil.inflate(inflater, AppResources.LayoutIds.dialogInput, null, false)
        setContentView(dialogBinding.root)

        dialogBinding.btnCancel.setOnClickListener { handleCancel(builder) }
        dialogBinding.btnSubmit.setOnClickListener { handleConfirm(builder) }

        dialogBinding.edtInput.requestFocus()
    }

    private fun handleCancel(builder: InputDialogBuilder) {
        dismissSafely()
        builder.cancelAction?.invoke()
    }

    private fun handleConfirm(builder: InputDialogBuilder) {
        val inputText = dialogBinding.edtInput.text.toString().trim()
        // Input that is blank after trimming, such as "   ", shows a toast and leaves the dialog
        // open.
        if (inputText.isEmpty()) {
            activity?.let {
                ToastUtils.showToast(it, it.getString(AppResources.StringRes.errorEmptyInput))
            }
            return
        }

        if (inputText.isValidEmail) {
            builder.confirmAction?.invoke(dialogBinding.edtInput.text.toString().trim())
            dismissSafely()
        } else {
            activity?.let {
                ToastUtils.showToast(it, it.getString(AppResources.StringRes.errorInvalidInput))
            }
        }
    }

    fun showSafely() {
        // Shows only while the activity is neither finishing nor destroyed and the dialog is not
        // already up; an exception from show is printed and swallowed.
        if (activity?.isFinishing == false && !activity!!.isDestroyed && !isShowing) {
            try {
                show()
                isShown = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun dismissSafely() {
        if (activity?.isFinishing == false && !activity!!.isDestroyed && isShowing) {
            try {
                isShown = false
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    public override fun onStart() {
        super.onStart()
        // Set the width
        if (!DeviceInfo.isTv(context)) {
            // Phones and TVs alike get 55% of the screen width and a height that fits the content,
            // e.g. a 1920 px wide screen gives 1056 px.
            window?.setLayout(
                (context.resources.displayMetrics.widthPixels * 0.55).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        } else {
            window?.setLayout(
                (context.resources.displayMetrics.widthPixels * 0.55).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }

    }

    /**
     * The click listeners read the actions from this builder at click time, so actions set after
     * create still take effect.
     */
    class InputDialogBuilder {
        var activity: Activity? = null
        var cancelAction: (() -> Unit)? = null
        var confirmAction: ((String) -> Unit)? = null

        fun create(activity: Activity): InputDialog2 {
            this.activity = activity
            AppLog.logWithTag("TAG", "check activity instance builder=$activity")
            return InputDialog2(this)
        }

        fun withCancelAction(onClickListener: () -> Unit) = apply { cancelAction = onClickListener }

        fun withConfirmAction(onClickListener: (String) -> Unit) = apply { confirmAction = onClickListener }
    }
}
