/*
 * Asks for a parental-control PIN and runs the confirm action only when the entry matches the
 * expected PIN. The expected PIN comes from the active profile if there is one, otherwise from
 * stored preferences. A text watcher checks each entry as soon as it reaches 4 characters and can
 * confirm without a button press. The submit button runs a second check with toasts for empty or
 * wrong input. The dialog is built and shown from a PinDialogBuilder, whose actions are read when
 * they are used.
 */
package app.dialogs

import app.extensions.hideKeyboardFrom
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.base.BaseDialog
import app.binding.PinDialogBinding
import constants.PrefKeys.KEY_PARENTAL_CONTROL_PWD
import com.example.purpleiptv.AppResources
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.alletec.player.utils.Prefs
import com.alletec.player.utils.SessionManager

/**
 * create sets builder.activity before this constructor reads it.
 */
class PinDialog2(builder: PinDialogBuilder) : BaseDialog(builder.activity!!, AppResources.StyleRes.DialogTheme) {
    private val tag = PinDialog2::class.java.simpleName
    private lateinit var dialogBinding: PinDialogBinding
    private var activity: Activity? = null
    /**
     * Field initializers run before the init block, so this stored value is read first and then
     * replaced in setupViews.
     */
    private var parentalPin = Prefs.getString(KEY_PARENTAL_CONTROL_PWD)
    private var isShown = false

    init {
        setupViews(builder)
        showSafely()
    }

    fun setupViews(builder: PinDialogBuilder) {
        activity = builder.activity
        val inflater = LayoutInflater.from(activity)
        dialogBinding = DataBindingUtil.inflate(inflater, AppResources.LayoutIds.dialogParentalPin, null, false)
        setContentView(dialogBinding.root)

        // Parental pin of the active profile, else the stored one
        val profile = PurpleSDK.activateProfile
        // A profile with no PIN yields an empty string. Empty submissions are rejected, and the
        // watcher compares only 4-character text, so no entry unlocks that case.
        parentalPin = if (profile != null) {
            profile.parentalPin ?: ""
        } else {
            Prefs.getString(KEY_PARENTAL_CONTROL_PWD)
        }
        dialogBinding.btnCancel.setOnClickListener { handleCancel(builder) }
        dialogBinding.btnSubmit.setOnClickListener { handleConfirm(builder) }

        dialogBinding.edtPCPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Check if the input has reached the required length
                if (s != null && s.length == 4) {
                    // Hides the keyboard once 4 characters are entered, whether or not they match.
                    if (activity != null) {
                        activity!!.hideKeyboardFrom(dialogBinding.edtPCPwd)
                    }

                    // With the PIN "1234", typing the fourth digit dismisses the dialog and
                    // confirms without pressing submit. A mismatch, or a missing confirm action,
                    // only moves focus to the submit button.
                    if (parentalPin == s.toString() && builder.confirmAction != null) {
                        dismissSafely()
                        // The dialog is dismissed before the callback runs, so the callback starts
                        // with the dialog already closed.
                        builder.confirmAction!!.invoke()
                        return
                    }
                    dialogBinding.btnSubmit.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun handleCancel(builder: PinDialogBuilder) {
        dismissSafely()
        builder.cancelAction?.invoke()
    }

    private fun handleConfirm(builder: PinDialogBuilder) {
        // This path trims the entry, unlike the watcher, which compares the raw text.
        val enteredPin = dialogBinding.edtPCPwd.text?.trim().toString()

        when {
            enteredPin.isEmpty() -> {
                Toast.makeText(context, context.resources.getString(AppResources.StringRes.errorEmptyPin), Toast.LENGTH_SHORT).show()
            }
            // A wrong PIN leaves the dialog open with the entered text still in place for editing.
            enteredPin != parentalPin -> {
                Toast.makeText(context, context.resources.getString(AppResources.StringRes.errorWrongPin), Toast.LENGTH_SHORT).show()
            }
            else -> {
                dismissSafely()
                builder.confirmAction?.invoke()
            }
        }
    }

    private fun showSafely() {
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
        // Relies on setupViews having set activity, which the init block does before any click can
        // arrive.
        if (!activity!!.isFinishing && !activity!!.isDestroyed && isShowing) {
            try {
                isShown = false
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class PinDialogBuilder {
        var activity: Activity? = null
        var cancelAction: (() -> Unit)? = null
        var confirmAction: (() -> Unit)? = null

        fun create(activity: Activity): PinDialog2 {
            this.activity = activity
            return PinDialog2(this)
        }

        fun withCancelAction(onClickListener: () -> Unit) = apply { cancelAction = onClickListener }

        /**
         * Actions are read from the builder only when a button or the watcher uses them, so they
         * may be set before or after create.
         */
        fun withConfirmAction(onClickListener: () -> Unit) = apply { confirmAction = onClickListener }
    }
}
