/*
 * Collects two text fields in a dialog and hands both, trimmed, to a callback supplied through the
 * Builder. create() stores the activity and constructs the dialog, whose init block inflates the
 * layout, wires the submit and cancel buttons and shows it immediately. Both buttons close it
 * through dismissSafely, which skips the call when the activity is finishing or destroyed.
 */
package app.dialogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.base.BaseDialog
import app.binding.InputDialogBinding
import com.example.purpleiptv.AppResources

class InputDialog(builder: InputDialog.Builder) :
    BaseDialog(builder.getActivity()!!, AppResources.StyleRes.DialogTheme) {
    private val tag = InputDialog::class.java.simpleName
    private lateinit var binding: InputDialogBinding
    private var activity: Activity? = null
    private var shown = false

    fun dismissSafely() {
        val activity = activity!!
        if (activity.isFinishing || activity.isDestroyed) return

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
            AppResources.LayoutIds.INPUT_DIALOG,
            null,
            false,
        )
        setContentView(binding.root)
        setCancelable(true)
        binding.submitButton.setOnClickListener {
            onSubmitClicked(builder, it)
        }

        binding.cancelButton.setOnClickListener {
            onCancelClicked(it)
        }
    }

    /**
     * Dismisses before reading the inputs; the bound views keep their text after dismissal, so the
     * reads still see what was typed.
     */
    private fun onSubmitClicked(builder: Builder, view: View) {
        dismissSafely()
        // Trims surrounding whitespace, so a field holding only spaces becomes empty and counts as
        // missing.
        val address = binding.firstInput.text?.trim().toString()
        val city = binding.secondInput.text?.trim().toString()
        // The listener runs only when both values are non-empty and receives them in field order,
        // first then second; otherwise a short toast reports the empty fields.
        if (address.isNotEmpty() && city.isNotEmpty()) {
            builder.getOnSubmitListener()?.invoke(address, city)
        } else {
            activity?.let {
                Toast.makeText(
                    it,
                    it.resources.getString(AppResources.StringRes.ERROR_EMPTY_FIELDS),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun onCancelClicked(view: View) {
        dismissSafely()
    }

    /**
     * Shows only with a set activity that is neither finishing nor destroyed and when not already
     * showing; exceptions are printed, not thrown.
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

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Runs after the property initializers above, so the activity set in bindViews is not reset to
     * null before showSafely reads it.
     */
    init {
        bindViews(builder)
        showSafely()
    }


    /**
     * Holds the activity and submit callback; set the callback before create(), because the
     * constructor wires the buttons straight away.
     */
    class Builder {

        private var activity: Activity? = null
        private var onSubmitListener: ((String, String) -> Unit)? = null

        fun create(activity: Activity): InputDialog {
            this.activity = activity
            return InputDialog(this)
        }

        fun withOnSubmitListener(onSubmitListener: (String, String) -> Unit): Builder {
            this.onSubmitListener = onSubmitListener
            return this
        }

        fun setOnSubmitListener(onSubmitListener: ((String, String) -> Unit)?) {
            this.onSubmitListener = onSubmitListener
        }

        tailrec fun getActivity(): Activity? = activity
        tailrec fun setActivity(activity: Activity?) {
            this.activity = activity
        }

        tailrec fun getOnSubmitListener(): ((String, String) -> Unit)? = onSubmitListener
    }
}
