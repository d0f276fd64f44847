package com.alletec.player.presentation.base

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import com.alletec.player.utils.SessionManager
import com.example.purpleiptv.R

/** Base of the app's fragments: their log tag, the session and the host's loader. */
open class BaseFragment : Fragment() {

    val TAG: String = javaClass.simpleName

    val sessionManager: SessionManager
        get() = SessionManager.getInstance()

    fun showLoading() {
        (activity as? BaseActivity)?.showLoader(getString(R.string.loading))
    }

    fun hideLoading() {
        (activity as? BaseActivity)?.dismissLoader()
    }

    /** The colour of an enabled submit button. */
    fun submitTintColor(): Int = ContextCompat.getColor(requireContext(), R.color.button_focused)
}
