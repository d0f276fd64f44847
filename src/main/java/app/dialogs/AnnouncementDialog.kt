/*
 * Shows a cancelable announcement popup from a Builder that holds the activity, the announcement
 * model and a click callback. create() stores the activity and constructs the dialog, and the init
 * block binds the layout from those values and then shows it at once, so the builder must be set
 * up before create(). showSafely and dismissSafely wrap show and dismiss with checks on the
 * activity's state.
 */
package app.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.DetailInfoBinding
import app.extensions.convertDateFormat
import app.base.BaseDialog
import app.extensions.ViewUtils
import com.example.purpleiptv.AppResources
import com.dorvobex.purplesdk.sdkmodels.AppAnnounceModel

class AnnouncementDialog(builder: AnnouncementDialog.Builder) :
    BaseDialog(builder.getActivity()!!, AppResources.StyleRes.DialogTheme) {

    private val tag = AnnouncementDialog::class.java.simpleName
    private lateinit var binding: DetailInfoBinding
    private var activity: Activity? = null
    private var shown = false

    /**
     * Returns without dismissing when the activity is finishing or destroyed, and only dismisses a
     * dialog that is showing; exceptions from dismiss are printed rather than thrown.
     */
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
            AppResources.LayoutIds.ANNOUNCEMENT_DIALOG,
            null,
            false,
        )
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setOnCancelListener {
            onCancel(it)
        }

        // A TextView runs a marquee ellipsis only while selected, so both views are marked
        // selected.
        binding.titleText.isSelected = true
        binding.genreText.isSelected = true

        val announcement = builder.getAnnouncement()
        // Reformats the creation timestamp from year-first with a time to day-first without one; a
        // null announcement or createdAt leaves the text null.
        binding.subtitleText.text = announcement?.createdAt?.let {
            it.convertDateFormat(
                inputFormat = "yyyy-MM-dd HH:mm:ss",
                outputFormat = "dd-MM-yyyy"
            )
        }
        binding.genreText.text = announcement?.title
        binding.titleText.text = announcement?.shortDescription
        activity?.let {
            ViewUtils.loadImage(
                imageView = binding.posterImage,
                placeholder = AppResources.DrawableRes.PLACEHOLDER_IMAGE,
                imageUrl =  announcement?.image?:"",
                errorDrawableId = AppResources.DrawableRes.PLACEHOLDER_IMAGE
            )
        }
        // Focus starts on the description view, so a D-pad click there dismisses the dialog and
        // then runs the builder's callback, if one was set.
        binding.descriptionText.requestFocus()
        binding.descriptionText.setOnClickListener {
            onButtonClicked(builder, it)
        }
    }

    private fun onCancel(di: DialogInterface) {
    }

    private fun onButtonClicked(builder: Builder, view: View) {
        dismissSafely()
        builder.getButtonClickListener()?.invoke()
    }

    /**
     * Shows only when bindViews has set the activity, the activity is neither finishing nor
     * destroyed, and the dialog is not already up, so a second call while showing is ignored.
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
     * Declared after the property initializers so they run first; placed earlier, the activity =
     * null initializer would run after bindViews and overwrite it, and showSafely would then not
     * show.
     */
    init {
        bindViews(builder)
        showSafely()
    }

    /**
     * The dialog reads these values in its constructor, so every with or set call must come before
     * create(); with methods return the builder for chaining, set methods return nothing.
     */
    class Builder {
        private var activity: Activity? = null
        private var cancelable = true
        private var headerText: String? = ""
        private var footerText: String? = ""
        private var announcement: AppAnnounceModel? = null
        private var buttonClickListener: (() -> Unit)? = null

        fun create(activity: Activity): AnnouncementDialog {
            this.activity = activity
            return AnnouncementDialog(this)
        }

        tailrec fun getActivity(): Activity? = activity
        tailrec fun isCancelable(): Boolean = cancelable
        tailrec fun getAnnouncement(): AppAnnounceModel? = announcement
        tailrec fun getButtonClickListener(): (() -> Unit)? = buttonClickListener
        tailrec fun getHeaderText(): String? = headerText
        tailrec fun getFooterText(): String? = footerText

        tailrec fun setActivity(activity: Activity?) {
            this.activity = activity
        }

        tailrec fun setAnnouncement(announcement: AppAnnounceModel?) {
            this.announcement = announcement
        }

        fun withAnnouncement(appAnnounceModel: AppAnnounceModel): Builder {
            announcement = appAnnounceModel
            return this
        }

        fun withCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        tailrec fun setCancelable(cancelable: Boolean) {
            this.cancelable = cancelable
        }

        tailrec fun setHeaderText(headerText: String?) {
            this.headerText = headerText
        }

        tailrec fun setButtonClickListener(buttonClickListener: (() -> Unit)?) {
            this.buttonClickListener = buttonClickListener
        }

        fun withButtonClickListener(onClickListener: () -> Unit): Builder {
            buttonClickListener = onClickListener
            return this
        }

        tailrec fun setFooterText(footerText: String?) {
            this.footerText = footerText
        }
    }
}
