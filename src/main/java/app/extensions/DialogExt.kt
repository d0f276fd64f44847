/*
 * Builds full-screen progress dialogs that the user cannot dismiss by back press. Each function
 * inflates its layout and hands the dialog and its progress views to the listener before showing.
 * It also wires the cancel button to call onCancel and then dismiss, and returns the dialog
 * already visible.
 */
package app.extensions

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.listeners.PercentageProgressBarListener
import com.example.purpleiptv.R

fun Activity.createProgressDialog(
    percentageProgressBarListener: PercentageProgressBarListener,
    cancelable: Boolean = true
): Dialog {
    val dialog = Dialog(this, R.style.TransparentDialog).apply {
        // Back press and outside touch never close the dialog, whatever cancelable is; that flag
        // only shows or hides the cancel button row.
        setCancelable(false)
        setContentView(R.layout.dialog_progress)

        val viewProgressBarHorizontal =
            findViewById<ProgressBar>(R.id.viewProgressBarHorizontal)
        val viewPercentageTextView = findViewById<TextView>(R.id.viewPercentageTextView)
        val viewCancelButton = findViewById<TextView>(R.id.viewCancelButton)
        val viewCancelButtonContainer = findViewById<LinearLayout>(R.id.viewCancelButtonContainer)

        viewCancelButtonContainer.visibility = if (cancelable) View.VISIBLE else View.GONE

        percentageProgressBarListener.onViewsCreated(
            this,
            viewProgressBarHorizontal,
            viewPercentageTextView
        )
        viewCancelButton.setOnClickListener {
            // onCancel runs before dismiss, while the dialog is still showing.
            percentageProgressBarListener.onCancel(this)
            dismiss()
        }

        // MATCH_PARENT stretches the dialog window over the whole screen.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        show()
    }

    return dialog
}

/**
 * Follows the same flow with the dynamic loading layout. There is no container toggle, so the
 * cancel button's visibility comes from the layout alone.
 */
fun Activity.createDialog(
    percentageProgressBarListener: PercentageProgressBarListener
): Dialog {
    val dialog = Dialog(this, R.style.TransparentDialog).apply {
        setCancelable(false)
        setContentView(R.layout.dialog_dynamic_loading)

        val viewProgressBarHorizontal =
            findViewById<ProgressBar>(R.id.viewProgressBarHorizontal)
        val viewPercentageTextView = findViewById<TextView>(R.id.viewPercentageTextView)
        val viewCancelButton = findViewById<TextView>(R.id.viewCancelButton)

        percentageProgressBarListener.onViewsCreated(
            this,
            viewProgressBarHorizontal,
            viewPercentageTextView
        )
        viewCancelButton.setOnClickListener {
            percentageProgressBarListener.onCancel(this)
            dismiss()
        }

        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        show()
    }

    return dialog
}
