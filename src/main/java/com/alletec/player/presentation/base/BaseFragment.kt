package com.alletec.player.presentation.base

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.extensions.hideKeyboardFrom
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

    fun showKeyboard(activity: Activity, view: View) {
        view.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Hides the loader and the keyboard, as the screen is left. */
    fun clearScreenState() {
        hideLoading()
        view?.let { requireActivity().hideKeyboardFrom(it) }
    }

    /** The colour of an enabled submit button. */
    fun submitTintColor(): Int = ContextCompat.getColor(requireContext(), R.color.button_focused)
}
