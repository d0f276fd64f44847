/*
 * Shows the current playlist account's details in a small dialog whose width is a fraction of the
 * screen width. Once the view exists, refreshUserInfo reads the connection from the shared
 * session. A code-login connection has its stored JSON parsed, and only the expiry date is filled
 * in. Any other connection is read through the SDK's Xstream user-info lookup, which fills in the
 * name, user, expiry and connection limit. Expiry strings are multiplied by 1000 before
 * formatting.
 */
package com.alletec.player.presentation.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.example.purpleiptv.R
import com.google.gson.Gson
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.mode_code.ModelServerInfo
import com.alletec.player.common.DeviceInfo
import com.alletec.player.utils.SessionManager
import app.binding.ProfileDialogBinding
import app.extensions.orNotAvailable
import app.extensions.formatDateShort
import org.koin.core.component.KoinComponent

class ProfileDialog : DialogFragment(), KoinComponent {

    private lateinit var binding: ProfileDialogBinding
    var session: SessionManager = SessionManager.getInstance()

    companion object {
        val logTag = this::class.java.getSimpleName()

        fun newInstance(): ProfileDialog {
            return ProfileDialog()
        }
    }

    override fun getTheme(): Int {
        return R.style.SmallDialogStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setCancelable(true)
        binding = ProfileDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        context?.let {
            // Phones get 40% of the screen width and other devices 50%, so a 1920-pixel-wide
            // display gives a 960-pixel dialog; the height follows the content.
            if (DeviceInfo.isPhone(it)) {
                dialog?.window?.setLayout(
                    (it.resources.displayMetrics.widthPixels * 0.4).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                dialog?.window?.setLayout(
                    (it.resources.displayMetrics.widthPixels * 0.5).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshUserInfo()
    }

    /**
     * This writes through binding, so calling it before onCreateView has run fails on the
     * uninitialised lateinit property.
     */
    fun refreshUserInfo() {
        // Code-login playlists keep their server info as JSON
        if (session.isCodeLogin(session.connectionInfo())) {
            val codeLoginModel = Gson().fromJson(
                session.connectionInfo().codeLoginData,
                ModelServerInfo::class.java
            )
            // toLongOrNull returns null for an empty or non-numeric value, which then shows as
            // "N/A"; for example, "1700000000" becomes 1700000000000 before it is formatted.
            val expDate = codeLoginModel.userInfo.expDate.toLongOrNull()?.times(1000L)?.let {
                formatDateShort(it)
            } ?: "N/A"
            binding.expiryDateTV.text = expDate
            // This returns early, so for code-login connections the name, user and max-connection
            // views keep their layout defaults.
            return
        }

        PurpleSDK.db.xstreamUserInfo().getXstreamUserInfo { model ->
            if (model != null) {
                binding.tvApplicationName.text = orNotAvailable(session.connectionInfo().playlistName)
                binding.tvUser.text = orNotAvailable(model.username)
                val expDate = model.expiryDate?.toLongOrNull()?.times(1000L)?.let {
                    formatDateShort(it)
                } ?: "N/A"
                binding.expiryDateTV.text = expDate
                binding.maxConnectionsTV.text = orNotAvailable(model.maxConnection)
            }
        }
    }
}
