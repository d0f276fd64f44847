/*
 * Shows a password prompt as soon as it is constructed and compares the trimmed input with the
 * login password stored in Prefs. Builder.show stores the activity and builds the dialog; init
 * runs setup to inflate the layout and wire both buttons, then calls showDialog. On a match, the
 * trimmed text goes to passwordListener and the dialog closes; empty or wrong input shows a toast
 * and leaves the dialog open. Show and dismiss are both guarded against a finishing or destroyed
 * activity.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.DialogPasswordBinding
import app.extensions.ToastUtils.showToast
import constants.PrefKeys
import com.example.purpleiptv.AppResources
import com.alletec.player.common.DeviceInfo
import com.alletec.player.utils.AppLog
import com.alletec.player.utils.Prefs

class PasswordDialog(builder: Builder) :
    Dialog(builder.activity!!, AppResources.StyleRes.DialogTheme) {

    private var activity: Activity? = null
    private lateinit var binding: DialogPasswordBinding
    private var shown = false

    init {
        setup(builder)
        showDialog()
    }

    fun dismissDialog() {
        // Does nothing when the activity is null, finishing or destroyed, or when the dialog is
        // not visible.
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed && isShowing) {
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
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            AppResources.LayoutIds.dialog_password, null, false
        )
        setContentView(binding.root)
        // The cancel button dismisses the dialog and then invokes confirmListener.
        binding.cancelButton.setOnClickListener {
            dismissDialog()
            builder.confirmListener?.invoke()
        }
        binding.confirmButton.setOnClickListener {
            // Whitespace-only input counts as empty; for example, "  " trims to "" and produces
            // the enter-password toast.
            if (binding.passwordInput.text.toString().trim().isEmpty()) {
                // The toast needs an activity; without one, the click does nothing.
                val currentActivity = activity ?: return@setOnClickListener
                showToast(currentActivity, "Please enter password")

            } else {
                // The trimmed input is compared with the stored value as it is, so typing "abc "
                // matches a stored "abc".
                if (binding.passwordInput.text.toString()
                        .trim() == Prefs.getString(PrefKeys.LoginUserPassword)
                ) {
                    // The listener runs before the dialog is dismissed and receives the trimmed
                    // password.
                    builder.passwordListener?.invoke(binding.passwordInput.text.toString().trim())
                    dismissDialog()
                } else {
                    val currentActivity = activity ?: return@setOnClickListener
                    showToast(currentActivity, "Password incorrect")

                }
            }
        }
    }


    fun showDialog() {
        activity?.let {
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

    override fun onStart() {
        super.onStart()
        // Only non-tablet devices get a set width, 70% of the screen width (for example, 756 on a
        // 1080-pixel screen); tablets keep the theme's default size.
        if (!DeviceInfo.isTablet(context)) {
            window?.setLayout(
                (context.resources.displayMetrics.widthPixels * 0.7).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * A fluent builder whose setters return this; show(activity) is the terminal call that creates
     * and displays the dialog.
     */
    class Builder {
        var activity: Activity? = null
        var passwordListener: ((String) -> Unit)? = null
        var confirmListener: (() -> Unit)? = null

        fun show(activity: Activity): PasswordDialog {
            this.activity = activity
            AppLog.logWithTag("TAG", "check activity instance builder=${activity}")
            return PasswordDialog(this)
        }

        fun withPasswordListener(onClickListener: (String) -> Unit): Builder {
            passwordListener = onClickListener
            return this
        }

        fun withConfirmListener(onClickListener: () -> Unit): Builder {
            confirmListener = onClickListener
            return this
        }

    }
}
