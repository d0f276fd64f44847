/*
 * Login screen that takes a username, a password, an optional playlist name and a DNS choice, and
 * sends them through LoginViewModel along with a login code. Results come back through LiveData
 * observers. A successful login saves the SDK connection and asks AccountViewModel for user data.
 * Auth success then either refreshes playlists or opens the playlist screen, and a positive
 * playlist count goes straight home. With no playlists, a dialog (or, in preset-code builds,
 * nothing) leads to the fetch activity, whose result routes to layout selection or home. When
 * connection info is passed in, the screen runs in re-login mode: fields are prefilled, the DNS
 * dropdown and change-code button are hidden, and the stored credentials replace the typed ones.
 */
package com.alletec.player.presentation.login.fragments

import adapters.DnsListAdapter
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.purpleiptv.R
import com.google.gson.Gson
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.DnsModel
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdknums.PSCodeModeConfigurations
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import com.alletec.player.models.FetchDataModel
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.presentation.shared.viewmodels.AccountViewModel
import com.alletec.player.presentation.shared.viewmodels.LoginViewModel
import com.alletec.player.utils.AppLog
import com.alletec.player.utils.Prefs
import config.BuildFlags
import constants.PrefKeys
import app.binding.FragmentDnsCodeLoginBinding
import app.dialogs.MessageDialog
import app.extensions.ToastUtils
import app.extensions.ContextResources
import app.extensions.hideKeyboardFrom
import app.extensions.openHome
import app.extensions.finishLogin
import app.extensions.openLayoutSelection
import app.extensions.openPlaylist
import app.extensions.startFetch
import app.extensions.setTextSize
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class DnsCodeLoginFragment : BaseFragment(), View.OnClickListener {

    private lateinit var binding: FragmentDnsCodeLoginBinding
    /**
     * DNS entry whose title is sent with a new login. It is set to the first config entry when the
     * dropdown is shown, cleared when it is hidden, and replaced by a popup pick.
     */
    private var selectedDns: DnsModel? = null
    /**
     * Parsed from arguments in onCreate. When non-null it switches bindViews, onClick and
     * handleLoginResult into re-login mode.
     */
    private var connectionInfo: ConnectionInfoModel? = null
    /**
     * Comes from the arguments, from the connection info in bindViews, or from the preset-build
     * fallback in onCreate.
     */
    private var loginCode: String? = null
    /**
     * Scoped to the host activity, so routeEvent and login state are shared beyond this fragment.
     * accountViewModel below is scoped to this fragment only.
     */
    private val loginViewModel by activityViewModel<LoginViewModel>()
    val accountViewModel by viewModel<AccountViewModel>()

    /**
     * Registered as a field initializer so registration happens before the fragment starts, as the
     * Activity Result API requires. The fetch activity's result is routed to
     * handleDashboardResult.
     */
    private val fetchDataLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        handleDashboardResult(result)
    }

    /**
     * Used when opening the playlist screen from handleAuthResult. Its result closes the host
     * activity.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        finishWithResult(result)
    }

    /**
     * Forwards RESULT_OK to the host's caller, but finishes the host whatever the result code, so
     * a cancelled playlist screen also closes the login.
     */
    private fun finishWithResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity?.setResult(Activity.RESULT_OK)
        }
        activity?.finish()
    }

    /**
     * Each editor-action handler keeps focus on its own field and hides the keyboard. Returning
     * true consumes the action, so the IME's default behaviour for it does not run.
     */
    private fun onPlaylistNameEditorAction(
        v: TextView,
        id: Int,
        event: KeyEvent?,
    ): Boolean {
        binding.edtDnsCodeLoginPlaylistName.requestFocus()
        requireActivity().hideKeyboardFrom(binding.edtDnsCodeLoginPlaylistName)
        return true
    }

    private fun onUsernameEditorAction(
        v: TextView,
        id: Int,
        event: KeyEvent?,
    ): Boolean {
        binding.edtDnsCodeLoginUsername.requestFocus()
        requireActivity().hideKeyboardFrom(binding.edtDnsCodeLoginUsername)
        return true
    }

    private fun onPasswordEditorAction(
        v: TextView,
        id: Int,
        event: KeyEvent?,
    ): Boolean {
        binding.edtDnsCodeLoginPwd.requestFocus()
        requireActivity().hideKeyboardFrom(binding.edtDnsCodeLoginPwd)
        return true
    }

    /**
     * The result content is ignored. If layout selection is enabled and no layout is stored (the
     * pref equals its "" default), layout selection opens; otherwise home opens. Both paths mark
     * the session for refresh first.
     */
    private fun handleDashboardResult(it: ActivityResult) {
        if (BuildFlags.isLayoutSelectionEnabled() &&
            Prefs.getString(
                PrefKeys.KEY_USER_SELECTED_LAYOUT,
                "",
            ) == ""
        ) {
            sessionManager.needsRefresh = true

            activity?.let { act ->
                act.openLayoutSelection()
            }
        } else {
            sessionManager.needsRefresh = true

            activity?.let { act -> act.openHome(true) }
        }
    }

    /**
     * The fragment itself is the listener; onClick tells the three views apart by identity.
     */
    private fun initClickListeners() {
        binding.btnDnsCodeLoginSubmit.setOnClickListener(this)
        binding.btnDnsCodeLoginChangeCode.setOnClickListener(this)
        binding.dnsDropDown.setOnClickListener(this)
    }

    /**
     * Only called when the session asks for large text: 20 for the heading and a 40dp minimum
     * height for the submit button.
     */
    private fun applyTextSizes() {
        binding.txtDnsCodeLogin.setTextSize(20)
        ContextResources.setMinHeightDp(binding.btnDnsCodeLoginSubmit, 40)
    }

    /**
     * Bound to viewLifecycleOwner so the observers go away with the view and are added again when
     * the view is recreated, without piling up.
     */
    private fun observeViewModels() {
        loginViewModel.loginData().observe(viewLifecycleOwner) { handleLoginResult(it) }
        accountViewModel.playlistCount.observe(viewLifecycleOwner) { handleSessionResult(it) }
        accountViewModel.authUserData().observe(viewLifecycleOwner) { handleAuthResult(it) }
        loginViewModel.dnsCodeData.observe(viewLifecycleOwner) { logDnsCodeData(it) }
    }

    @Suppress("NestedBlockDepth")
    private fun handleLoginResult(data: Any?) {
        if (data != null) {
            if (data is PSError) {
                if (data.errorCode == 3) {
                    hideLoading()
                    activity?.let { act ->
                        ToastUtils.showToast(
                            act,
                            resources.getString(R.string.login_failed),
                            Toast.LENGTH_SHORT,
                        )
                    }
                } else {
                    hideLoading()
                    activity?.let { act ->
                        ToastUtils.showToast(
                            act,
                            resources.getString(R.string.login_failed),
                            Toast.LENGTH_SHORT,
                        )
                    }
                }
            } else {
                AppLog.logWithTag(TAG, "initClickListeners: success")
                hideLoading()

                // Throws if the SDK holds no connection after success. The connection is saved
                // before sessionManager.connectionInfo() is read below.
                val connection = PurpleSDK.connection!!
                sessionManager.saveConnection(connection)

                // In re-login mode the login is finished directly and the data load is skipped.
                // The return sits inside let, so it only happens when the activity is still
                // attached.
                if (connectionInfo != null) {
                    activity?.let { act ->
                        ToastUtils.finishLogin(act, false)
                        return
                    }
                }

                @Suppress("DEPRECATION")
                showLoading()

                // Stores the day of the year, for example 32 for February 1.
                Prefs.putInt(PrefKeys.CurrentDate, Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                val fetchDataModel = FetchDataModel()
                fetchDataModel.setFromMain(true)
                fetchDataModel.setJumpToDashboard(true)
                fetchDataModel.setRefreshAll(true)
                // Loads user data for the uid just saved. The answer arrives in handleAuthResult
                // through authUserData, and loading stays visible until then.
                accountViewModel.loadUserData(sessionManager.connectionInfo().uid)
            }
        } else {
            hideLoading()
            activity?.let { act ->
                ToastUtils.showToast(
                    act,
                    resources.getString(R.string.login_failed),
                )
            }
        }
    }

    /**
     * A count above zero opens home and finishAffinity closes this task's activities beneath it.
     * Zero or less goes to ensureStoragePermission.
     */
    private fun handleSessionResult(data: Int) {
        hideLoading()
        if (data > 0) {
            sessionManager.needsRefresh = true
            activity?.let { act -> act.openHome(true) }
            activity?.finishAffinity()
        } else {
            ensureStoragePermission()
        }
    }

    /**
     * Error codes map to messages: 2 to invalid credentials, 4 to playlist expired, and anything
     * else, or null, to auth failed.
     */
    private fun handleAuthResult(data: Any?) {
        AppLog.logWithTag(TAG, "authUserData >> $data")
        if (data != null) {
            if (data is PSError) {
                hideLoading()
                when (data.errorCode) {
                    2 -> {
                        activity?.let { act ->
                            ToastUtils.showToastRes(
                                act,
                                R.string.invalid_credentials,
                            )
                        }
                    }

                    4 -> {
                        activity?.let { act ->
                            ToastUtils.showToastRes(
                                act,
                                R.string.playlist_expired,
                            )
                        }
                    }

                    else -> {
                        activity?.let { act ->
                            ToastUtils.showToast(
                                act,
                                resources.getString(R.string.auth_failed),
                            )
                        }
                    }
                }
            } else {
                val connection = PurpleSDK.connection!!
                sessionManager.saveConnection(connection)

                // With neither a playlist id nor a user id, playlists are refreshed. Their count
                // then arrives in handleSessionResult with loading still shown. Otherwise the
                // playlist screen opens through loginLauncher.
                if (sessionManager.connectionInfo().playlistId == null &&
                    sessionManager.connectionInfo().userId == null
                ) {
                    accountViewModel.refreshPlaylists()
                } else {
                    hideLoading()
                    activity?.let { act ->
                        ToastUtils.openPlaylist(act, sessionManager.connectionInfo(), loginLauncher)
                    }
                }
            }
        } else {
            hideLoading()
            activity?.let { act ->
                ToastUtils.showToast(
                    act,
                    resources.getString(R.string.auth_failed),
                )
            }
        }
    }

    /**
     * Only logs; the DNS code result does not change the UI here.
     */
    private fun logDnsCodeData(data: Any?) {
        AppLog.logWithTag(TAG, "dnsCodeData >> it=$data")
    }

    /**
     * Preset-code builds skip the dialog. Otherwise the positive button opens the dashboard, and
     * the negative one calls onPermissionDenied, which returns without further action.
     */
    private fun ensureStoragePermission() {
        if (BuildFlags.isPresetCodeBuild()) {
            openDashboard()
        } else {
            activity?.let { actx ->
                MessageDialog
                    .Builder()
                    .withIconResId(R.drawable.dialog_icon)
                    .withMessage(getString(R.string.dialog_message))
                    .withTitle(getString(R.string.dialog_title))
                    .withPositiveText(getString(R.string.dialog_positive))
                    .withNegativeText(getString(R.string.dialog_negative))
                    .withNegativeListener {
                        onPermissionDenied()
                    }
                    .withPositiveListener {
                        proceedWithFetch()
                    }.create(actx)
            }
        }
    }

    private fun proceedWithFetch() {
        openDashboard()
    }

    private fun onPermissionDenied() {
        return
    }

    /**
     * Builds the fetch request. M3U playlists pass the m3u flag and the connection's domain URL;
     * every other type is flagged as coming from main and from a playlist. The fetch result lands
     * in handleDashboardResult.
     */
    private fun openDashboard() {
        val fetchDataModel = FetchDataModel()
        fetchDataModel.setJumpToDashboard(true)
        fetchDataModel.setRefreshAll(true)
        if (sessionManager.connectionInfo().playlistType === PSPlaylistType.M3U) {
            fetchDataModel.setM3u(true)
            fetchDataModel.setM3uUrl(sessionManager.connectionInfo().domainUrl)
        } else {
            fetchDataModel.setFromMain(true)
            fetchDataModel.setFromPlayList(true)
        }
        activity?.let { act ->
            act.startFetch(fetchDataModel, true, fetchDataLauncher)
        }
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun bindViews(codeModeConfigurations: PSCodeModeConfigurations) {
        val message = Gson().toJson(codeModeConfigurations)
        AppLog.logWithTag(TAG, "bindViews: $message")
        if (BuildFlags.canChangeCode()) {
            binding.btnDnsCodeLoginChangeCode.visibility = View.VISIBLE
        } else {
            binding.btnDnsCodeLoginChangeCode.visibility =
                if (codeModeConfigurations.loginCode) View.VISIBLE else View.GONE
        }

        val connectionInfo = connectionInfo

        if (connectionInfo != null) {
            binding.edtDnsCodeLoginUsername.setText(connectionInfo.username)
            binding.edtDnsCodeLoginPwd.setText(connectionInfo.password)
            binding.edtDnsCodeLoginPlaylistName.setText(connectionInfo.playlistName)
            binding.txtDnsCodeLoginUsername.visibility = View.GONE
            binding.txtDnsCodeLoginPwd.visibility = View.GONE
            binding.dnsDropDown.visibility = View.GONE
            binding.btnDnsCodeLoginChangeCode.visibility = View.GONE
            binding.txtDnsCodeLoginPlaylistName.visibility = View.VISIBLE
            // The local login code prefers loginCode, while the DNS lookup below prefers
            // resellerCode. With loginCode "A" and resellerCode "B", loginCode becomes "A" but
            // loadDnsCode receives "B". If both are null, the lookup gets "".
            loginCode = connectionInfo.loginCode ?: connectionInfo.resellerCode
            binding.btnDnsCodeLoginSubmit.setText(R.string.relogin_submit)
            loginViewModel.loadDnsCode(false, connectionInfo.resellerCode ?: connectionInfo.loginCode ?: "")
        } else {
            // New logins show the playlist name and DNS dropdown according to the SDK config.
            setPlaylistNameVisible(codeModeConfigurations.playlistName)
            setDnsDropDownVisible(codeModeConfigurations.dnsSelection)
        }

        // Editor listeners are attached in both modes.
        binding.edtDnsCodeLoginPlaylistName.setOnEditorActionListener { v, id, event ->
            onPlaylistNameEditorAction(v, id, event)
        }

        binding.edtDnsCodeLoginUsername.setOnEditorActionListener { v, id, event ->
            onUsernameEditorAction(v, id, event)
        }

        binding.edtDnsCodeLoginPwd.setOnEditorActionListener { v, id, event ->
            onPasswordEditorAction(v, id, event)
        }
    }

    @Suppress("SENSELESS_COMPARISON")
    fun setDnsDropDownVisible(visible: Boolean) {
        if (visible) {
            binding.dnsDropDown.visibility = View.VISIBLE
            val dnsArrayList = sessionManager.appConfig().dnsArray
            if (dnsArrayList.size > 0) {
                selectedDns = dnsArrayList[0]
                binding.dnsDropDown.text = selectedDns!!.mDnsTitle
            }
        } else {
            binding.dnsDropDown.visibility = View.GONE
            selectedDns = null
            binding.dnsDropDown.text = ""
        }
    }

    /**
     * Clears the playlist name text on every call, whether the field is shown or hidden.
     */
    fun setPlaylistNameVisible(visible: Boolean) {
        binding.txtDnsCodeLoginPlaylistName.visibility = if (visible) View.VISIBLE else View.GONE
        binding.edtDnsCodeLoginPlaylistName.setText("")
    }

    /**
     * Closes the popup, then shows and stores the chosen entry so submit sends its title.
     */
    private fun onDnsItemSelected(popup: PopupWindow, mDns: DnsModel) {
        popup.dismiss()
        binding.dnsDropDown.text = mDns.mDnsTitle
        selectedDns = mDns
    }

    override fun onClick(v: View?) {
        if (v === binding.btnDnsCodeLoginChangeCode) {
            // Posts the pair (2, "") to the shared routeEvent for whatever observes it in the
            // host.
            loginViewModel.routeEvent().value = 2 to ""
        } else if (v === binding.btnDnsCodeLoginSubmit) {
            var username = binding.edtDnsCodeLoginUsername.text?.toString()?.trim().toString()
            var password = binding.edtDnsCodeLoginPwd.text?.toString()?.trim().toString()
            val playlistName =
                binding.edtDnsCodeLoginPlaylistName.text?.toString()?.trim().toString()
            // The typed values are saved before validation, even in re-login mode, where the lines
            // below then replace them.
            Prefs.putString(PrefKeys.UserName, username)
            Prefs.putString(PrefKeys.Password, password)

            val connectionInfo = connectionInfo

            // Re-login ignores the typed credentials and uses the stored ones.
            if (connectionInfo != null) {
                username = connectionInfo.username.toString()
                password = connectionInfo.password.toString()
            }

            // Both credentials must be non-empty before loading is shown. Otherwise only a toast
            // appears and the loading state is untouched.
            if (username.isNotEmpty() && password.isNotEmpty()) {
                @Suppress("DEPRECATION")
                showLoading()
                if (connectionInfo != null) {
                    // In re-login mode bindViews makes the playlist name label visible, so a
                    // non-empty name is required. The code sent prefers loginCode over
                    // resellerCode, falling back to "".
                    if (binding.txtDnsCodeLoginPlaylistName.getVisibility() == View.VISIBLE) {
                        if (playlistName.isNotEmpty()) {
                            loginViewModel.login(
                                username,
                                password,
                                connectionInfo.loginCode ?: connectionInfo.resellerCode ?: "",
                                playlistName,
                                "",
                                true,
                                connectionInfo.playlistId,
                                connectionInfo.uid,
                            )
                        } else {
                            hideLoading()
                            activity?.let { act ->
                                ToastUtils.showToast(
                                    act,
                                    resources.getString(R.string.fill_all_fields),
                                )
                            }
                        }
                    }
                } else {
                    // For a new login, a non-empty name is required only when its field is shown;
                    // otherwise whatever name was typed, possibly empty, is sent.
                    if (binding.txtDnsCodeLoginPlaylistName.visibility == View.VISIBLE) {
                        if (playlistName.isNotEmpty()) {
                            if (this.connectionInfo != null) {
                                loginViewModel.login(
                                    username,
                                    password,
                                    loginCode,
                                    playlistName,
                                    selectedDns?.mDnsTitle,
                                    true,
                                    this.connectionInfo?.playlistId,
                                    this.connectionInfo?.uid!!,
                                )
                            } else {
                                // New logins pass false, an empty playlist id and a null uid,
                                // unlike the re-login call.
                                loginViewModel.login(
                                    username,
                                    password,
                                    loginCode,
                                    playlistName,
                                    selectedDns?.mDnsTitle,
                                    false,
                                    "",
                                    null,
                                )
                            }
                        } else {
                            hideLoading()
                            activity?.let { act ->
                                ToastUtils.showToast(
                                    act,
                                    resources.getString(R.string.fill_all_fields),
                                    Toast.LENGTH_SHORT,
                                )
                            }
                        }
                    } else {
                        if (this.connectionInfo != null) {
                            loginViewModel.login(
                                username,
                                password,
                                loginCode,
                                playlistName,
                                selectedDns?.mDnsTitle,
                                true,
                                this.connectionInfo?.playlistId,
                                this.connectionInfo?.uid!!,
                            )
                        } else {
                            loginViewModel.login(
                                username,
                                password,
                                loginCode,
                                playlistName,
                                selectedDns?.mDnsTitle,
                                false,
                                "",
                                null,
                            )
                        }
                    }
                }
            } else {
                activity?.let { act ->
                    ToastUtils.showToast(
                        act,
                        resources.getString(R.string.fill_all_fields),
                    )
                }
            }
        } else if (v === binding.dnsDropDown) {
            // Builds the DNS popup each time it is clicked, listing the config's DNS entries in a
            // vertical RecyclerView.
            val mDnsList = sessionManager.appConfig().dnsArray
            val inflater =
                requireActivity().applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater
            val customView: View = inflater.inflate(R.layout.dns_layout, null)
            val recyclerView: RecyclerView = customView.findViewById(R.id.dnsRecyclerView)
            recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            // Read at click time, after layout, so the popup matches the dropdown's measured
            // width.
            val width = binding.dnsDropDown.width
            // Focusable, so the popup takes focus and key events while it is open.
            val popup = PopupWindow(customView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            recyclerView.adapter = DnsListAdapter(mDnsList) { mDns -> onDnsItemSelected(popup, mDns) }
            popup.showAsDropDown(binding.dnsDropDown, 0, 0)
        }
    }

    /**
     * An empty or absent connection JSON leaves connectionInfo null; the login code is taken from
     * the arguments when present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            args.getString(ARG_CONNECTION_INFO)?.let {
                connectionInfo =
                    if (it.isNotEmpty()) {
                        Gson().fromJson(
                            it,
                            ConnectionInfoModel::class.java,
                        )
                    } else {
                        null
                    }
            }
        }
        arguments?.let { args ->
            args.getString(ARG_LOGIN_CODE)?.let { code -> loginCode = code }
        }

        // Preset-code builds with no code in the arguments fall back to the built-in code.
        if (loginCode == null && BuildFlags.isPresetCodeBuild() && "YOUR_LOGIN_CODE".isNotBlank()) {
            loginCode = "YOUR_LOGIN_CODE"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to the container here; the fragment manager adds the returned root. binding
        // must exist before onViewCreated uses it.
        binding = FragmentDnsCodeLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters: bindViews needs binding and the parsed arguments, and the observers are
     * added last, after the views are configured.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.edtDnsCodeLoginUsername.requestFocus()

        if (sessionManager.useLargeTextSizes()) {
            applyTextSizes()
        }

        bindViews(PurpleSDK.getCodeModeConfigurations())

        initClickListeners()
        observeViewModels()
    }

    companion object {
        private const val ARG_CONNECTION_INFO = "arg_connection_info"
        private const val ARG_LOGIN_CODE = "logincode"

        @JvmStatic
        fun newInstance(connectionInfo: ConnectionInfoModel?, logincode: String?): DnsCodeLoginFragment {
            val fragment = DnsCodeLoginFragment()
            val args = Bundle()
            args.putString(ARG_CONNECTION_INFO, connectionInfo?.let { Gson().toJson(it) })
            logincode?.let { args.putString(ARG_LOGIN_CODE, it) }
            fragment.arguments = args
            return fragment
        }
    }
}
