/*
 * Shows a dialog with a title and up to two buttons; the second button also counts down and fires
 * by itself. The init block wires everything from SkipDialogBuilder and then shows the dialog.
 * setupContent starts a one-second interval whose ticks update the second button's label and then
 * trigger its action. The timer stops in every exit path: a button press through dismissSafely, a
 * cancel through the cancel listener, or a tick that finds the activity gone or the dialog hidden.
 * Each path disposes the subscription and sets it to null.
 */
package app.dialogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.BaseDialog
import app.binding.SkipDialogBinding
import com.example.purpleiptv.AppResources
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * builder.activity!! throws for a builder without an activity; create sets it before construction.
 */
class SkipDialog(builder: SkipDialogBuilder) : BaseDialog(builder.activity!!, AppResources.StyleRes.DialogTheme) {

    private val tag:String = SkipDialog::class.java.simpleName
    private var activity: Activity? = null
    var shown: Boolean = false
    private lateinit var dialogBinding: SkipDialogBinding
    /**
     * Holds the countdown subscription; it is set to null wherever it is disposed, so later
     * dispose calls find nothing.
     */
    private var timer: Disposable? = null

    init {
        this.setupContent(builder)
        this.showSafely()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    internal fun dismissSafely() {
        // Disposing the timer here stops the countdown once either button or the countdown itself
        // closes the dialog.
        if (!this.activity!!.isFinishing && !this.activity!!.isDestroyed && this.isShowing) {
            try {
                this.shown = false
                timer?.dispose()
                timer = null
                super.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called only from init, after setupContent has built the content and started the timer.
     */
    private fun showSafely(){
        if (this.activity != null && !this.activity!!.isFinishing && !this.activity!!.isDestroyed && !this.isShowing) {
            try {
                super.show()
                this.shown = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setupContent(builder: SkipDialogBuilder) {
        this.activity = builder.activity
        val inflater =  LayoutInflater.from(activity)
        dialogBinding = DataBindingUtil.inflate(inflater, AppResources.LayoutIds.dialog_skip, null, false)
        super.setContentView(dialogBinding.root)
        // cancelable defaults to true in the builder. A cancel runs the listener below, but
        // dismissSafely uses dismiss, so button presses never reach it.
        super.setCancelable(builder.cancelable)
        super.setOnCancelListener {
            timer?.dispose()
            timer = null
            if(builder.onCancelListener!=null){
                builder.onCancelListener?.invoke()
            }
        }
        dialogBinding.txtTitle.text = builder.title

        // The first button is visible only when a primary listener exists; it closes the dialog
        // before running that listener.
        if(builder.primaryClickListener!=null){
            dialogBinding.txtDialogBtn1.visibility = View.VISIBLE
            dialogBinding.txtDialogBtn1.setOnClickListener {
                this.dismissSafely()

                if(builder.primaryClickListener!=null){
                    builder.primaryClickListener?.invoke()
                }
            }
        }else{
            dialogBinding.txtDialogBtn1.visibility = View.GONE
        }
        if(builder.secondaryClickListener!=null){
            dialogBinding.txtDialogBtn2.visibility = View.VISIBLE
            // The label's "##" placeholder starts at 10 seconds.
            dialogBinding.txtDialogBtn2.text = activity?.resources?.getString(AppResources.StringRes.skip_countdown)?.replace("##","10")
            dialogBinding.txtDialogBtn2.setOnClickListener {
                this.dismissSafely()
                builder.secondaryClickListener?.invoke()
            }
        }else{
            dialogBinding.txtDialogBtn2.visibility = View.GONE
        }


        // Counts down ten seconds on the second button, then triggers it
        timer = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe {
                // The first tick comes about a second after setup, when showSafely has already
                // run; if the show failed or the dialog has closed, the tick only stops the timer.
                if(this.activity!!.isFinishing || this.activity!!.isDestroyed || !this.isShowing){
                    timer?.dispose()
                    timer = null
                }else if(it == 10L){
                    this.dismissSafely()
                    builder.secondaryClickListener?.invoke()
                }else{
                    dialogBinding.txtDialogBtn2.text = activity?.resources?.getString(AppResources.StringRes.skip_countdown)?.replace("##",(10L-it).toString())
                }
        }
    }

    class SkipDialogBuilder {
        var primaryClickListener: (() -> Unit)? = null
        fun withPrimaryClickListener(onClickListener: () -> Unit): SkipDialogBuilder {
            this.primaryClickListener = onClickListener
            return this
        }
        var onCancelListener: (() -> Unit)? = null
        fun withOnCancelListener(onClickListener: () -> Unit): SkipDialogBuilder {
            this.onCancelListener = onClickListener
            return this
        }

        var secondaryClickListener: (() -> Unit)? = null
        fun withSecondaryClickListener(onClickListener: () -> Unit): SkipDialogBuilder {
            this.secondaryClickListener = onClickListener
            return this
        }
         var activity: Activity? = null
         var skipText: String? = ""

         var confirmText: String? = ""

         var message: String? = ""

         var title: String? = ""

         /**
          * Passed to setCancelable during setup; changing it after create has no effect.
          */
         var cancelable: Boolean = true
        fun withCancelable(cancelable: Boolean): SkipDialogBuilder {
            this.cancelable = cancelable
            return this
        }

        /**
         * Sets the activity that the constructor needs, then builds the dialog, which shows itself
         * at once.
         */
        fun create(activity: Activity): SkipDialog {
            this.activity = activity
            return SkipDialog(this)
        }

        fun withTitle(title: String?): SkipDialogBuilder {
            this.title = title
            return this
        }

        fun withMessage(message: String?): SkipDialogBuilder {
            this.message = message
            return this
        }

    }
}
