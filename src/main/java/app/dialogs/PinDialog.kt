/*
 * Shows a modal dialog that collects a PIN, optionally asking for it a second time, and passes the
 * trimmed PIN to a callback. The nested Builder gathers texts, callbacks and the re-entry flag.
 * Its create method stores the activity and constructs the dialog, whose init inflates the layout
 * through setup and then displays it through showSafely, so the dialog appears as soon as it is
 * built. The confirm button runs a chain of checks; each failed check shows a toast and stops, and
 * only a passing entry reaches onPinEntered and closes the dialog. Window width is set in onStart
 * and, on non-tablets, set again after show.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.binding.FetchFlow
import app.extensions.ToastUtils
import app.extensions.hideKeyboard
import com.example.purpleiptv.R
import com.alletec.player.common.DeviceInfo
import com.alletec.player.utils.AppLog

/**
 * cancelListener fires only when the dialog is cancelled, for example by the back key, and not
 * when dismissSafely closes it.
 */
class PinDialog(builder: Builder, val cancelListener: () -> Unit) :
    Dialog(builder.activity!!, R.style.DialogTheme) {

    private lateinit var binding: FetchFlow
    private var activity: Activity? = null
    private var shown = false

    init {
        // setup must run before showSafely, because showSafely will not show while activity is
        // still null and setup is what assigns it.
        setup(builder)
        showSafely()
        setOnCancelListener {
            cancelListener.invoke() // Notify the provided callback when the dialog is canceled
        }
    }
    fun dismissSafely() {
        // Closing is skipped when the activity is null, finishing or destroyed, or when the dialog
        // is not showing, so a second call does nothing; any exception from dismiss is only
        // printed.
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed && isShowing) {
            try {
                shown = false
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setup(builder: Builder) {
        activity = builder.activity
        val layoutInflater = LayoutInflater.from(activity)

        // Inflated without a parent so that the binding root can be handed straight to
        // setContentView.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fetch_flow1, null, false)
        setContentView(binding.root)

        binding.textTitle.text = builder.title
        // Without re-entry, the second label and field are removed from layout, and the confirm
        // checks skip every second-field rule by testing this visibility.
        binding.textRePinLbl.visibility = if (builder.rePinRequired) View.VISIBLE else View.GONE
        binding.secondPinView.visibility = if (builder.rePinRequired) View.VISIBLE else View.GONE
        binding.btnCancel.text = builder.cancelText
        binding.btnConfirm.text = builder.confirmText

        binding.btnCancel.setOnClickListener {
            dismissSafely()
            builder.onConfirm?.invoke()
        }

        binding.firstPinView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Hides the keyboard whenever an edit leaves the field at exactly four characters;
                // typing a fifth character does not trigger it.
                if (s.toString().length == 4) {
                    activity?.hideKeyboard()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.secondPinView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().length == 4) {
                    activity?.hideKeyboard()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Validates the PIN (and its confirmation when shown) before handing it on
        binding.btnConfirm.setOnClickListener {
            // Checks run in this order, and the first failure shows its toast and leaves the
            // dialog open: first field empty, first field shorter than four, then, only while the
            // second field is visible, second field empty, second field shorter than four, and the
            // two fields differing. Text is trimmed before each check, so "12 " counts as two
            // characters.
            if (binding.firstPinView.text.toString().trim().isEmpty()) {
                activity?.let {
                    ToastUtils.showToast(
                        it,
                        context.getString(R.string.enter_pin)
                    )
                }
                return@setOnClickListener
            }

            if (binding.firstPinView.text.toString().trim().length < 4) {
                activity?.let {
                    ToastUtils.showToast(it, context.getString(R.string.pin_length_error))
                }
                return@setOnClickListener
            }

            if (binding.secondPinView.visibility == View.VISIBLE && binding.secondPinView.text.toString().trim().isEmpty()) {
                activity?.let {
                    ToastUtils.showToast(
                        it,
                        context.getString(R.string.enter_confirm_pin)
                    )
                }
                return@setOnClickListener
            }

            if (binding.secondPinView.visibility == View.VISIBLE && binding.secondPinView.text.toString().trim().length < 4) {
                activity?.let {
                    ToastUtils.showToast(it, context.getString(R.string.pin_length_error))
                }
                return@setOnClickListener
            }

            // Example: with re-entry on, "1234" and "1243" stop here; with re-entry off, the
            // second field's content is never compared.
            if (binding.firstPinView.text.toString().trim() != binding.secondPinView.text.toString()
                    .trim() && binding.secondPinView.visibility == View.VISIBLE
            ) {
                activity?.let {
                    ToastUtils.showToast(it, context.getString(R.string.pin_not_match))
                }
                return@setOnClickListener
            }

            // The callback receives the trimmed first PIN before the dialog closes; when no
            // callback was set, the dialog simply closes.
            builder.onPinEntered?.invoke(binding.firstPinView.text.toString().trim())
            dismissSafely()
        }
    }

    fun showSafely() {
        // Does nothing when the activity is null, finishing or destroyed, or when the dialog is
        // already showing; exceptions from show are printed and swallowed.
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            try {
                if (!isShowing) {
                    show()
                    shown = true
                    // On non-tablets this runs after show(), which has already called onStart, so
                    // the half width set here replaces onStart's 45 percent: a display 1920 pixels
                    // wide gives 960 instead of 864.
                    if (DeviceInfo.isTablet(context) == false) {
                        val dialogWindow = window
                        dialogWindow?.let {
                            val layoutParams = WindowManager.LayoutParams()
                            layoutParams.copyFrom(it.attributes)
                            val displayMetrics = DisplayMetrics()
                            activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
                            val screenWidth = displayMetrics.widthPixels
                            layoutParams.width = (screenWidth * 0.5).toInt()
                            it.attributes = layoutParams
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Both branches size the window to 45 percent of the display width with content height, so
        // a display 1080 pixels wide gives 486.
        if (DeviceInfo.isTablet(context) == false) {
            val dialogWindow = window
            dialogWindow?.setLayout(
                (context.resources.displayMetrics.widthPixels * 0.45).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        } else {
            val dialogWindow = window
            dialogWindow?.setLayout(
                (context.resources.displayMetrics.widthPixels * 0.45).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Mutable holder of dialog settings; each with-method returns the same Builder for chaining,
     * and create sets activity, which the dialog constructor requires to be non-null.
     */
    class Builder {

        var activity: Activity? = null
        var title: String? = null
        var cancelText: String? = null
        var confirmText: String? = null
        /**
         * Invoked by the cancel button after it dismisses the dialog, not by the confirm button.
         */
        var onConfirm: (() -> Unit)? = null
        /**
         * Receives the validated, trimmed PIN from the confirm button.
         */
        var onPinEntered: Function1<String, Unit>? = null
        var rePinRequired = false
        var messageRes: Int? = null
        var subtitle: String? = null

        fun withRePinRequired(rePinRequired: Boolean) = apply {
            this.rePinRequired = rePinRequired
        }

        fun withTitle(title: String?) = apply {
            this.title = title
        }

        fun withOnConfirm(onClick: () -> Unit) = apply {
            onConfirm = onClick
        }

        fun withOnPinEntered(onClick: (String) -> Unit) = apply {
            onPinEntered = onClick
        }

        fun withMessageRes(messageRes: Int?) = apply {
            this.messageRes = messageRes
        }

        fun withSubtitle(subtitle: String?) = apply {
            this.subtitle = subtitle
        }

        fun withCancelText(cancelText: String?) = apply {
            this.cancelText = cancelText
        }

        fun withConfirmText(confirmText: String?) = apply {
            this.confirmText = confirmText
        }

        /**
         * Overwrites any earlier activity and then builds the dialog, which shows itself
         * immediately; the default cancelListener does nothing.
         */
        fun create(activity: Activity, cancelListener: () -> Unit = {}): PinDialog {
            this.activity = activity
            AppLog.logWithTag("TAG", "check activity instance builder=$activity")
            return PinDialog(this, cancelListener)
        }

    }
}
