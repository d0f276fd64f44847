/*
 * Provides a login form that collects a playlist name, server URL, username and password, and can
 * prefill them from an existing connection. newInstance stores the connection as JSON together
 * with a playlist type in the arguments, and onCreate reads them back. onCreateView inflates the
 * binding that every later step uses. onViewCreated fills the fields and registers the result
 * observer and the submit listener. On submit, onClick checks the input and calls one of two
 * view-model login methods, and the observer turns each result into a toast or a notification and
 * hides the loading indicator.
 */
package com.alletec.player.presentation.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.binding.FragmentXstreamLoginBinding
import app.extensions.ContextResources
import app.extensions.setTextSize
import app.extensions.ToastUtils
import app.extensions.setBackgroundTint
import app.extensions.showNotification
import com.example.purpleiptv.AppResources
import com.google.gson.Gson
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.alletec.player.models.UpdateConnection
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.presentation.shared.viewmodels.LoginViewModel
import com.alletec.player.utils.AppLog
import config.BuildFlags
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class XstreamLoginFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentXstreamLoginBinding
    /**
     * Defaults to 0, and onCreate overwrites it from the arguments; only the value 10 switches the
     * title and the login call.
     */
    var playlistType : Int? =0
    /**
     * A non-null value means an existing connection is being edited: its values prefill the form,
     * and submitting them unchanged closes the activity instead of logging in.
     */
    var connectionInfo: ConnectionInfoModel? = null
    /**
     * Scoped to the host activity through Koin, so other fragments of that activity share this
     * LoginViewModel and its results.
     */
    private val viewModel: LoginViewModel by activityViewModel()

    private fun setupViews() {
        // Playlist type 10 shows its own title and uses a separate login call
        if (playlistType == 10) binding.txtTitleM3u.text = getString(AppResources.StringRes.playlistTypeTitle)
        if(connectionInfo!=null) {
            binding.edtXstreamPlaylistName.setText(connectionInfo?.playlistName)
            binding.edtXstreamUsername.setText(connectionInfo?.username)
            binding.edtXstreamPwd.setText(connectionInfo?.password)
            binding.edtXstreamUrl.setText(connectionInfo?.domainUrl)
        }
        // Each listener returns true, which marks the IME action as handled, so the keyboard
        // action keeps focus on the same field and reopens the keyboard rather than moving on.
        binding.edtXstreamPlaylistName.setOnEditorActionListener { _, _, _ ->
            binding.edtXstreamPlaylistName.requestFocus()
            showKeyboard(requireActivity(),binding.edtXstreamPlaylistName)
            true
        }
        binding.edtXstreamUsername.setOnEditorActionListener { _, _, _ ->
            binding.edtXstreamUsername.requestFocus()
            showKeyboard(requireActivity(),binding.edtXstreamUsername)
            true
        }
        binding.edtXstreamPwd.setOnEditorActionListener { _, _, _ ->
            binding.edtXstreamPwd.requestFocus()
            showKeyboard(requireActivity(),binding.edtXstreamPwd)
            true
        }
        binding.edtXstreamUrl.setOnEditorActionListener { _, _, _ ->
            binding.edtXstreamUrl.requestFocus()
            showKeyboard(requireActivity(),binding.edtXstreamUrl)
            true
        }
    }

    /**
     * The binding is already set by onCreateView at this point. setupViews runs before the
     * listeners are attached, so prefilling the fields triggers no submit logic.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.edtXstreamPlaylistName.requestFocus()
        // Tablets get a 20 size title and a submit button at least 40 dp tall.
        if(sessionManager.isTablet()){
            binding.txtTitleM3u.setTextSize(20)
            ContextResources.setMinHeightDp(binding.btnXstreamSubmit,40)
        }

        setupViews()
        setObserver()
        setCallBacks()
        setClickListeners()
    }

    private fun setClickListeners() {

        binding.btnXstreamSubmit.setOnClickListener(this)
    }

    private fun setCallBacks() {
    }

    private fun setObserver() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed. A
        // PSError maps to a toast, an UpdateConnection to a notification, and null to the generic
        // failure toast; other non-null types are ignored.
        viewModel.authUserData().observe(viewLifecycleOwner) {
            AppLog.logWithTag(
                TAG,
                "setObserver: authUserData   ---------------------------->>>>>  it=$it"
            )
            if (it != null) {
                if (it is PSError) {
                    hideLoading()
                    // Code 1 and any unlisted code both show loginFailedMessage, while codes 2, 3
                    // and 6 each have their own message.
                    when (it.errorCode) {
                        1 -> {
                            activity?.let { it1 ->
                                ToastUtils.showToastRes(
                                    it1, AppResources.StringRes.loginFailedMessage
                                )
                            }
                        }

                        2 -> {
                            activity?.let { it1 ->
                                ToastUtils.showToastRes(
                                    it1,
                                    AppResources.StringRes.errorCodeTwoMessage
                                )
                            }
                        }

                        3 -> {
                            activity?.let { it1 ->
                                ToastUtils.showToastRes(
                                    it1, AppResources.StringRes.errorCodeThreeMessage
                                )
                            }
                        }

                        6 -> {
                            activity?.let { it1 ->
                                ToastUtils.showToastRes(
                                    it1, AppResources.StringRes.incompleteFieldsMessage
                                )
                            }
                        }

                        else -> {
                            activity?.let { it1 ->
                                ToastUtils.showToastRes(
                                    it1, AppResources.StringRes.loginFailedMessage
                                )
                            }
                        }
                    }

                } else if (it is UpdateConnection) {
                    // When the connection changed, its content tables are cleared first. The
                    // loading indicator is hidden and the notification shown only inside the
                    // completion callback, after the clearing finishes.
                    if (it.connectionUpdated) {
                        PurpleSDK.db.clearContentTables(it.connectionId) {
                            hideLoading()
                            activity?.let { it1 ->
                                ToastUtils.showNotification(
                                    it1,
                                    false
                                )
                            }
                        }
                    } else {
                        hideLoading()
                        activity?.let { it1 -> ToastUtils.showNotification(it1, false) }
                    }

                }
            } else {
                hideLoading()
                activity?.let { it1 ->
                    ToastUtils.showToastRes(
                        it1, AppResources.StringRes.loginFailedMessage
                    )
                }
            }

        }
    }

    /**
     * Does nothing on TV builds; elsewhere it recolours the submit button with submitTintColor().
     */
    fun updateSubmitState() {
        if (BuildFlags.isTv()) return
        binding.btnXstreamSubmit.setBackgroundTint(submitTintColor())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key returns null, so the let is skipped; an empty string explicitly sets
        // connectionInfo to null. Only a non-empty string is parsed with Gson.
        arguments?.getString("arg_connection_info")?.let {
            connectionInfo = if (it.isNotEmpty())
                Gson().fromJson(it, ConnectionInfoModel::class.java)
            else null
        }
        // getInt returns 0 for a missing key, so this runs whenever arguments exist; for example,
        // newInstance(info) with no type gives playlistType 0.
        arguments?.getInt("playlist_type")?.let {
            playlistType = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentXstreamLoginBinding.inflate(inflater, container, false)

        return binding.root
    }
        override fun onClick(v: View?) {
        if (v == binding.btnXstreamSubmit) {
            val playlistName = binding.edtXstreamPlaylistName.text?.trim().toString()
            val url = binding.edtXstreamUrl.text?.trim().toString()
            val user = binding.edtXstreamUsername.text?.trim().toString()
            val pass = binding.edtXstreamPwd.text?.trim().toString()

            // All four trimmed values must be non-empty, so a password of only spaces counts as
            // missing and reaches the incomplete-fields toast.
            if (playlistName.isNotEmpty() && url.isNotEmpty() && user.isNotEmpty() && pass.isNotEmpty()) {
                showLoading()
                showLoading()
                if (playlistType != 10) {
                    if (connectionInfo != null) {
                        // The trimmed input is compared with the stored values; if all four match,
                        // nothing is sent and the activity is closed.
                        if(connectionInfo?.playlistName == playlistName && connectionInfo?.domainUrl == url && connectionInfo?.username == user && connectionInfo?.password == pass){
                            activity?.finish()
                        }else{
                            val playlistId= connectionInfo?.playlistId
                            val uid = connectionInfo?.uid!!
                            // For an edit, true is passed along with the stored playlistId and
                            // uid; a new connection instead passes false, an empty id and 0L.
                            viewModel.submitXstreamLogin(url, playlistName, user, pass,true,playlistId,uid)
                        }
                    }else{
                        viewModel.submitXstreamLogin(url, playlistName, user, pass,false,"",0L)
                    }
                } else {
                    if (connectionInfo != null) {
                        if(connectionInfo?.playlistName == playlistName && connectionInfo?.domainUrl == url && connectionInfo?.username == user && connectionInfo?.password == pass){
                            activity?.finish()
                        }else{
                            val playlistId= connectionInfo?.playlistId
                            val uid = connectionInfo?.uid!!
                            // Type 10 uses the same argument pattern as the path above, but
                            // through submitTypeTenLogin.
                            viewModel.submitTypeTenLogin(url, playlistName, user, pass,true,playlistId,uid)
                        }
                    }else{
                        viewModel.submitTypeTenLogin(url, playlistName, user, pass,false,"",0L)
                    }
                }
            } else {

                // Shows the same message as error code 6, but this check happens locally, before
                // any request is made.
                Toast.makeText(
                    requireActivity(), requireActivity().resources.getString(
                        AppResources.StringRes.incompleteFieldsMessage
                    ), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(connectionInfo: ConnectionInfoModel?,playlistType: Int = 0): XstreamLoginFragment {
            val fragment = XstreamLoginFragment()
            val args = Bundle()
            args.putString("arg_connection_info", connectionInfo?.let { Gson().toJson(it) })
            args.putInt("playlist_type",playlistType)
            fragment.arguments = args
            return fragment
        }
    }
}
