package app.listeners

import android.app.Dialog
import android.widget.ProgressBar
import android.widget.TextView

/** Drives a progress dialog: gets its views once they exist, and hears the Cancel button. */
interface PercentageProgressBarListener {
    fun onViewsCreated(dialog: Dialog, progressBar: ProgressBar, percentageView: TextView)

    fun onCancel(dialog: Dialog)
}
