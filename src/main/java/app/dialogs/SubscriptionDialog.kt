/*
 * Shows a modal dialog with plan, activation and expiry texts and a single confirm button. The
 * Builder gathers those texts, the cancelable flag and the confirm callback. Its create method
 * stores the activity and constructs the dialog, whose init runs setup to inflate, fill and size
 * the window, then runs showSafely to display it right away. The confirm button closes the dialog
 * before running the callback.
 */
package app.dialogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.base.BaseDialog
import app.binding.SubscriptionBinding
import com.example.purpleiptv.R
import com.alletec.player.common.DeviceInfo

class SubscriptionDialog(builder: Builder) :
    BaseDialog(builder.activity!!, R.style.DialogTheme) {

    private lateinit var binding: SubscriptionBinding
    private var activity: Activity? = null
    private val tag = SubscriptionDialog::class.java.simpleName
    private var shown = false

    init {
        // setup must come before showSafely, which will not show while activity is still null.
        setup(builder)
        showSafely()
    }

    fun dismissSafely() {
        // Closing is skipped when the activity is finishing or destroyed, or when the dialog is
        // not showing; exceptions from dismiss are printed.
        if (!activity!!.isFinishing && !activity!!.isDestroyed && isShowing) {
            try {
                shown = false
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showSafely() {
        // Shows the dialog only when the activity is alive and the dialog is not already showing;
        // exceptions from show are printed and swallowed.
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            try {
                if (!isShowing) {
                    show()
                    shown = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setup(builder: Builder) {
        activity = builder.activity

        val layoutInflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.subscription, null, false)
        setContentView(binding.root)
        // With false, the back key can no longer cancel the dialog.
        setCancelable(builder.cancelable)
        setOnCancelListener {
        }

        binding.textPlan.text = builder.plan
        binding.textActivated.text = builder.activated
        binding.textExpired.text = builder.expired

        binding.btnConfirm.setOnClickListener {
            dismissSafely()
            builder.onConfirm?.invoke()
        }

        val dialogWindow = window
        dialogWindow?.let {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(it.attributes)

            // Width is 45 percent of the display on tablets and 60 percent otherwise, with content
            // height: a phone 1080 pixels wide gets 648, and a tablet 1920 pixels wide gets 864.
            val displayMetrics = activity!!.resources.displayMetrics
            if (DeviceInfo.isTablet(context)) {
                layoutParams.width = (displayMetrics.widthPixels * 0.45).toInt()
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            } else {
                layoutParams.width = (displayMetrics.widthPixels * 0.6).toInt()
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            }

            it.attributes = layoutParams
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    class Builder {

        var activity: Activity? = null

        /**
         * The dialog stays cancelable unless withCancelable(false) is called.
         */
        var cancelable: Boolean = true
        var title: String? = ""
        var message: String? = ""
        var plan: String? = ""
        var activated: String? = ""
        var expired: String? = ""
        var onConfirm: (() -> Unit)? = null
        var subtitle: String? = ""
        var footer: String? = ""

        fun withCancelable(cancelable: Boolean) = apply {
            this.cancelable = cancelable
        }

        /**
         * Sets all three texts together; setup copies each one into its matching label.
         */
        fun withPlanDetails(plan: String, activated: String, expired: String) = apply {
            this.plan = plan
            this.activated = activated
            this.expired = expired
        }

        fun withMessage(message: String?) = apply {
            this.message = message
        }

        fun withOnConfirm(onClick: () -> Unit) = apply {
            this.onConfirm = onClick
        }

        fun withTitle(title: String?) = apply {
            this.title = title
        }

        /**
         * Stores the activity and then builds the dialog, which displays itself immediately.
         */
        fun create(activity: Activity): SubscriptionDialog {
            this.activity = activity
            return SubscriptionDialog(this)
        }

    }

}
