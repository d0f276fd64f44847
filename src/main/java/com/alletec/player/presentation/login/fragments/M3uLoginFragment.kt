/*
 * Collects a playlist name, a playlist URL and an EPG URL for an M3U connection, starting blank or
 * filled from a ConnectionInfoModel passed in as JSON. newInstance stores the model in the
 * arguments, onCreate reads it back before any view exists, and onViewCreated fills the fields,
 * wires the submit button and starts observing the activity-scoped LoginViewModel. Submitting
 * checks the required fields, shows loading, and then either closes the activity when nothing was
 * edited or asks the view model to save a new or updated connection. The observer hides loading
 * and shows a toast for errors.
 */
package com.alletec.player.presentation.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.example.purpleiptv.AppResources
import com.google.gson.Gson
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.alletec.player.models.UpdateConnection
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.presentation.shared.viewmodels.LoginViewModel
import com.alletec.player.utils.AppLog
import app.binding.M3uLoginBinding
import app.extensions.ContextResources
import app.extensions.ToastUtils
import app.extensions.hideKeyboardFrom
import app.extensions.setTextSize
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class M3uLoginFragment: BaseFragment(), View.OnClickListener {

    /**
     * Scoped to the host activity, so this fragment shares the LoginViewModel instance, and its
     * loginResult, with anything else in that activity using it.
     */
    private val viewModel by activityViewModel<LoginViewModel>()
    lateinit var binding: M3uLoginBinding
    /**
     * Null means a new connection is being added; non-null means an existing one is being edited,
     * which changes both the prefill and the save call.
     */
    var connectionInfo: ConnectionInfoModel? = null

    companion object {

        @JvmStatic
        fun newInstance(connectionInfo: ConnectionInfoModel?): M3uLoginFragment {
            val fragment = M3uLoginFragment()
            val args = Bundle()
            fragment.arguments = args.apply {
                // A null model stores a null string, so onCreate leaves connectionInfo null.
                putString("arg_connection_info", connectionInfo?.let { Gson().toJson(it) })
            }
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both a missing key and an empty string leave connectionInfo null, which selects the
            // add path.
            it.getString("arg_connection_info")?.let { json ->
                connectionInfo = if (json.isNotEmpty()) {
                    Gson().fromJson(json, ConnectionInfoModel::class.java)
                } else null
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = M3uLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.edtPlayListName.requestFocus()
        // On tablets the title is set to size 20 and the submit button is given a minimum height
        // of 40 dp.
        if (sessionManager.isTablet()) {
            binding.txtTitleM3u.setTextSize(20)
            ContextResources.setMinHeightDp(binding.btnAddPlaylistSubmit, 40)
        }
        populateFields()
        setupEmpty()
        setupClickListener()
        // The observer is bound to viewLifecycleOwner, so it stops receiving results once this
        // view is destroyed.
        observeLoginResult()
    }

    private fun populateFields() {
        if (connectionInfo != null) {
            // Fields are filled only in edit mode; in add mode they keep their layout defaults.
            binding.edtPlayListName.setText(connectionInfo?.playlistName)
            binding.edtPlaylistUrl.setText(connectionInfo?.domainUrl)
            binding.edtEpgUrl.setText(connectionInfo?.epgUrl)
        }
        // On any editor action the field keeps focus and the keyboard is hidden
        binding.edtPlayListName.setOnEditorActionListener { _, _, _ ->
            binding.edtPlayListName.requestFocus()
            requireActivity().hideKeyboardFrom(binding.edtPlayListName)
            true
        }
        binding.edtPlaylistUrl.setOnEditorActionListener { _, _, _ ->
            binding.edtPlaylistUrl.requestFocus()
            requireActivity().hideKeyboardFrom(binding.edtPlaylistUrl)
            true
        }
        binding.edtEpgUrl.setOnEditorActionListener { _, _, _ ->
            binding.edtEpgUrl.requestFocus()
            requireActivity().hideKeyboardFrom(binding.edtEpgUrl)
            true
        }
    }

    fun setupEmpty() {
    }

    private fun setupClickListener() {
        binding.btnAddPlaylistSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.btnAddPlaylistSubmit -> {
                val playlistName = binding.edtPlayListName.text?.trim().toString()
                val playlistUrl = binding.edtPlaylistUrl.text?.trim().toString()
                val epgUrl = binding.edtEpgUrl.text?.trim().toString()

                // Only name and playlist URL are required; an empty EPG URL is accepted and passed
                // on as is.
                if (playlistName.isEmpty() || playlistUrl.isEmpty()) {
                    Toast.makeText(requireActivity(), requireActivity().resources.getString(AppResources.StringRes.fill_all_fields), Toast.LENGTH_SHORT).show()
                } else {
                    showLoading()
                    if (connectionInfo != null) {
                        // When all three trimmed values match the stored model, nothing is saved
                        // and the activity is closed. For example, re-submitting an unedited
                        // playlist just exits.
                        if (connectionInfo?.playlistName == playlistName && connectionInfo?.domainUrl == playlistUrl && connectionInfo?.epgUrl == epgUrl) {
                            activity?.finish()
                        } else {
                            // An edit reuses the stored playlistId and uid so the view model can
                            // target the existing connection.
                            viewModel.saveConnection(
                                url = playlistUrl, epgLink = epgUrl, connectionName = playlistName, isUpdate = true,
                                connectionId = connectionInfo?.playlistId, uid = connectionInfo?.uid
                            )
                        }
                    } else {
                        // A new connection passes an empty id and uid 0 because no stored record
                        // exists yet.
                        viewModel.saveConnection(
                            url = playlistUrl, epgLink = epgUrl, connectionName = playlistName, isUpdate = false,
                            connectionId = "", uid = 0L
                        )
                    }
                }
            }

        }
    }
    fun observeLoginResult() {
        viewModel.loginResult.observe(viewLifecycleOwner) { res ->
            AppLog.logWithTag(TAG, "login res=$res")
            // Loading is hidden for every result, including the UpdateConnection branches below,
            // which show it again.
            hideLoading()
            // A null result is treated as a failed login.
            if (res != null) {
                if (res is PSError) {
                   // Error codes map to toasts: 1 gives login_failed, 2 login_rejected and 3
                   // login_server_error. Any other code, such as 5, falls back to login_failed.
                   when (res.errorCode) {
                        1 -> {
                            activity?.let { ToastUtils.showToastRes(it, AppResources.StringRes.login_failed) }
                        }

                        2 -> {
                            activity?.let { ToastUtils.showToastRes(it, AppResources.StringRes.login_rejected) }
                        }

                        3 -> {
                            activity?.let { ToastUtils.showToastRes(it, AppResources.StringRes.login_server_error) }
                        }

                        else -> activity?.let { ToastUtils.showToastRes(it, AppResources.StringRes.login_failed) }

                    }
                } else if (res is UpdateConnection) {
                    // For an updated connection, the content tables for its connectionId are
                    // cleared first and loading is shown again in the completion callback.
                    // Otherwise loading is shown right away.
                    if (res.connectionUpdated) {
                        PurpleSDK.db.clearContentTables(res.connectionId) {
                            showLoading()
                        }
                    } else {
                        showLoading()
                    }
                }
            } else {
                activity?.let { ToastUtils.showToastRes(it, AppResources.StringRes.login_failed) }
            }
        }
    }
}
