/*
 * Shows the saved playlists as a two-column grid that ends with an add card, and lets the user
 * open, edit, delete or send a playlist to the cloud account. Each user action calls a method on
 * AccountViewModel, LoginViewModel or MediaMLoginViewModel. The activity observes their LiveData
 * results and then dismisses the loader, shows an error toast, refreshes the grid or moves to
 * another screen. selectedPosition and selectedConnection are written by the delete callback and
 * read back by the updateResult observer. Fetches started through startFetch come back through
 * activityResultLauncher, which chooses between the layout-selection screen and the home screen.
 */
package com.alletec.player.presentation.user_playlist

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdknums.AddPlaylistType
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import com.alletec.player.models.FetchDataModel
import com.alletec.player.presentation.shared.viewmodels.AccountViewModel
import com.alletec.player.presentation.shared.viewmodels.LoginViewModel
import com.alletec.player.utils.MyApplication
import com.alletec.player.utils.Prefs
import config.BuildFlags
import constants.PrefKeys
import app.binding.ActivityUserPlaylistBinding
import decoration.SpacingItemDecoration
import app.dialogs.ConfirmDialog
import app.dialogs.MessageDialog
import app.extensions.openHome
import app.extensions.openLoginScreen
import app.extensions.openLayoutSelection
import app.extensions.openMain
import app.extensions.ViewUtils.setOnClick
import app.extensions.setVerticalGridColumns
import app.extensions.ToastUtils
import app.extensions.showPin
import app.extensions.startFetch
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserPlaylistActivity: BaseActivity() {


    /**
     * Serves the playlist list, edit results, login results, playlist count, dashboard loading,
     * deletion and user selection. Every result comes back through an observer set up in
     * observeViewModels.
     */
    private val activityViewModel by viewModel<AccountViewModel>()
    /**
     * Runs activation by stored code or by device. Both of its result streams only trigger a
     * dashboard reload.
     */
    private val loginViewModel by viewModel<LoginViewModel>()
    /**
     * Used once, in onCreate, to log in the first stored pUser record.
     */
    val userPlaylistViewModel by viewModel<MediaMLoginViewModel>()
    /**
     * Adds a local playlist to the cloud account from showAddUserDialog, and supplies the
     * syncResult stream observed below.
     */
    val sharedPlaylistViewModel by viewModel<LoginViewModel>()
    private lateinit var binding: ActivityUserPlaylistBinding

    /**
     * Stays null until setupRecyclerView runs. Every use goes through ?., so a button press or key
     * event before then does nothing.
     */
    private var adapter: UserPlaylistAdapter? = null
    /**
     * Set only by the delete callback for a real playlist. The updateResult observer reads it to
     * know which row to rewrite.
     */
    private var selectedPosition: Int = 0
    /**
     * Paired with selectedPosition. The updateResult observer writes this model back into the grid
     * at that position.
     */
    private var selectedConnection: ConnectionInfoModel? = null

    /**
     * Registered as a field initializer so it exists before the activity starts, which the
     * activity-result API requires. The callback ignores the result code and runs for any return
     * from the fetch screen.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Layout selection opens only when the build flag is on and no layout was saved. For
        // example, with the flag on and KEY_USER_SELECTED_LAYOUT unset, the default "" matches and
        // layout selection opens. With the flag off, home opens in every case. Both paths set
        // needsRefresh first.
        if (BuildFlags.isLayoutSelectionEnabled() &&
            Prefs.getString(PrefKeys.KEY_USER_SELECTED_LAYOUT, "") == ""
        ) {
            prefs.needsRefresh = true
            openLayoutSelection()
        } else {
            prefs.needsRefresh = true
            openHome(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserPlaylistBinding.inflate(layoutInflater)
        setContentViewWithLogo(binding.root)
        initVersionLabels()

        // The send-to-cloud button is visible only when at least one pUser record exists. A null
        // or empty result hides it.
        PurpleSDK.db.pUser().getAllPUser {
            binding.linearSendToCloud.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // The adapter is built before the observers are attached and before activation starts the
        // dashboard load. This way the playlistsResult observer has an adapter to submit the list
        // to.
        setupRecyclerView()
        observeViewModels()
        // Each observer branch below calls dismissLoader, which closes the loader shown here and
        // the one shown before each later request.
        resetLoader()
        // Every path through this call ends in loadDashboard, either directly or through the
        // loginViewModel observers.
        checkActivationState()

        PurpleSDK.db.pUser().getAllPUser {
            if (it.isNullOrEmpty().not()) {
                // Only the first stored pUser is logged in. Any further records are ignored here.
                userPlaylistViewModel.loginMediaMUser(true, it.first().userId)
            }
        }
        setupButtonListeners()
    }

    /**
     * Attaches all result observers to this activity's lifecycle. Every branch, including the
     * error branches, dismisses the loader before it toasts or navigates.
     */
    private fun observeViewModels() {
        activityViewModel.playlistsResult.observe(this) {
            if (it != null) {
                when (it) {
                    is PSCloudError -> {
                        dismissLoader()
                        // Error code 8 selects the cloud-specific message. Any other PSCloudError
                        // code gets the general message. The trailing 0 is passed as the toast
                        // duration.
                        if (it.errorCode == 8) {
                            ToastUtils.showToast(this,
                                resources.getString(com.example.purpleiptv.AppResources.StringRes.cloud_error_message),
                                0
                            )
                        } else {
                            ToastUtils.showToast(this,
                                resources.getString(com.example.purpleiptv.AppResources.StringRes.general_error_message),
                                0
                            )
                        }
                    }
                    else -> {
                        dismissLoader()
                        // A success value that is not a List only dismisses the loader and leaves
                        // the grid unchanged.
                        if (it is List<*>) {
                            // Items that are not ConnectionInfoModel are dropped. For example,
                            // three playlists become a list of four, and the last item has uid -1.
                            // Every adapter callback checks for uid -1 to treat that item as the
                            // add card.
                            val playlists = it.filterIsInstance<ConnectionInfoModel>().toMutableList()
                            // Add the "Add New Playlist" card as a special item
                            playlists.add(ConnectionInfoModel(uid = -1))
                            adapter?.submitList(playlists)
                            binding.vgvPlaylist.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        activityViewModel.updateResult.observe(this) {
            if (it != null) {
                when (it) {
                    is PSCloudError -> {
                        dismissLoader()
                        if (it.errorCode == 8) {
                            ToastUtils.showToast(this,
                                resources.getString(com.example.purpleiptv.AppResources.StringRes.cloud_error_message),
                                0
                            )
                        } else {
                            ToastUtils.showToast(this,
                                resources.getString(com.example.purpleiptv.AppResources.StringRes.general_error_message),
                                0
                            )
                        }
                    }
                    else -> {
                        dismissLoader()
                        // On a successful edit, the stored model replaces the row at
                        // selectedPosition, and all three action modes are switched off.
                        adapter?.updateItem(selectedPosition, selectedConnection!!)
                        adapter?.setActionMode(false, false, false)
                    }
                }
            }
        }

        activityViewModel.loginResult.observe(this) {
            if (it != null) {
                when (it) {
                    is PSError -> {
                        dismissLoader()
                        // Codes 2 and 4 get their own messages. Every other PSError code falls
                        // back to the generic login error.
                        when (it.errorCode) {
                            2 -> {
                                ToastUtils.showToastRes(this, com.example.purpleiptv.AppResources.StringRes.request_rejected_message)
                            }
                            4 -> {
                                ToastUtils.showToastRes(this, com.example.purpleiptv.AppResources.StringRes.login_rejected_message)
                            }
                            else -> {
                                ToastUtils.showToast(this,
                                    resources.getString(com.example.purpleiptv.AppResources.StringRes.login_error_message)
                                )
                            }
                        }
                    }
                    else -> {
                        dismissLoader()
                        // The old login state is cleared before the SDK's current connection is
                        // saved. The branch below therefore reads only the freshly saved values.
                        prefs.clearLoginState()
                        prefs.saveConnection(PurpleSDK.connection!!)

                        // Whenever userId is null, the playlists are refreshed, whether or not
                        // playlistId is set. Whenever userId is present, openMain runs. For
                        // example, playlistId "p" with userId null refreshes, while any set userId
                        // goes to the main screen.
                        if (prefs.connectionInfo().playlistId == null && prefs.connectionInfo().userId == null) {
                            activityViewModel.refreshPlaylists()
                        } else if (prefs.connectionInfo().playlistId != null && prefs.connectionInfo().userId == null) {
                            activityViewModel.refreshPlaylists()
                        } else {
                            openMain(prefs)
                        }
                    }
                }
            } else {
                // A null login result is treated as a failed login and gets the same message as
                // the generic error branch.
                dismissLoader()
                ToastUtils.showToast(this,
                    resources.getString(com.example.purpleiptv.AppResources.StringRes.login_error_message)
                )
            }
        }

        // A positive count opens home. For M3U logins, finishAffinity also closes every activity
        // below this one in the task. Other login types set needsRefresh instead. A count of zero
        // or less leads to checkAddPlaylistPermission.
        activityViewModel.playlistCount.observe(this) {
            dismissLoader()
            if (it > 0) {
                if (prefs.connectionInfo().loginType == PSLoginType.M3U) {
                    openHome(true)
                    finishAffinity()
                } else {
                    prefs.needsRefresh = true
                    openHome(true)
                }
            } else {
                checkAddPlaylistPermission()
            }
        }

        sharedPlaylistViewModel.syncResult().observe(this) {
            if (it != null) {
                when (it) {
                    is PSError -> {
                        dismissLoader()
                        // Codes 1, 2, 3 and 6 each map to their own message. Any other code shows
                        // the generic sync error.
                        when (it.errorCode) {
                            1 -> {
                                ToastUtils.showToastRes(this, com.example.purpleiptv.AppResources.StringRes.general_error_message)
                            }
                            2 -> {
                                ToastUtils.showToastRes(this, com.example.purpleiptv.AppResources.StringRes.request_rejected_message)
                            }
                            3 -> {
                                ToastUtils.showToastRes(this, com.example.purpleiptv.AppResources.StringRes.connection_error_message)
                            }
                            6 -> {
                                ToastUtils.showToastRes(this, com.example.purpleiptv.AppResources.StringRes.sync_rejected_message)
                            }
                            else -> {
                                ToastUtils.showToast(this,
                                    resources.getString(com.example.purpleiptv.AppResources.StringRes.sync_error_message)
                                )
                            }
                        }
                    }
                    else -> {
                        dismissLoader()
                        // After a successful sync, the dashboard reloads. The adapter is rebuilt
                        // only if it is missing, because each setupRecyclerView call adds another
                        // spacing decoration to the grid.
                        activityViewModel.loadDashboard()
                        if (adapter == null) {
                            setupRecyclerView()
                        }
                        // Stores only the day of the year. For example, the 32nd day stores 32,
                        // and the year is not recorded.
                        Prefs.putInt(PrefKeys.CurrentDate, Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                        // The success toast appears only when the sync value is a String. Any
                        // other success value stays silent.
                        if (it is String) {
                            ToastUtils.showToast(this, getString(com.example.purpleiptv.AppResources.StringRes.sync_success_message))
                        }
                    }
                }
            } else {
                dismissLoader()
                ToastUtils.showToastRes(this, com.example.purpleiptv.AppResources.StringRes.general_error_message)
            }
        }

        // The activation check's result (code or device) reloads the dashboard, whatever the value.
        loginViewModel.loginCodeData().observe(this) {
            activityViewModel.loadDashboard()
        }

        // Like the code-activation result above, any login-type value reloads the dashboard.
        loginViewModel.loginTypeData().observe(this) {
            activityViewModel.loadDashboard()
        }
    }

    /**
     * The three focus listeners tint their icons between the focused and unfocused colours for
     * remote navigation. Each click passes three flags to the adapter in the order edit, delete,
     * cloud.
     */
    private fun setupButtonListeners() {
        binding.linearEdit.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus == true) {
                binding.ivEdit.setColorFilter(ContextCompat.getColor(this, com.example.purpleiptv.AppResources.ColorRes.icon_focused))
            } else {
                binding.ivEdit.setColorFilter(ContextCompat.getColor(this, com.example.purpleiptv.AppResources.ColorRes.icon_unfocused))
            }
        }

        binding.linearDelete.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus == true) {
                binding.ivDelete.setColorFilter(ContextCompat.getColor(this, com.example.purpleiptv.AppResources.ColorRes.icon_focused))
            } else {
                binding.ivDelete.setColorFilter(ContextCompat.getColor(this, com.example.purpleiptv.AppResources.ColorRes.icon_unfocused))
            }
        }

        binding.linearSendToCloud.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus == true) {
                binding.ivSendToCloud.setColorFilter(ContextCompat.getColor(this, com.example.purpleiptv.AppResources.ColorRes.icon_focused))
            } else {
                binding.ivSendToCloud.setColorFilter(ContextCompat.getColor(this, com.example.purpleiptv.AppResources.ColorRes.icon_unfocused))
            }
        }

        setOnClick(binding.linearEdit) {
            adapter?.setActionMode(true, false, false)
        }

        setOnClick(binding.linearDelete) {
            adapter?.setActionMode(false, true, false)
        }

        // The cloud mode is entered only if the adapter is already editing. Otherwise every mode
        // is cleared and the user is asked to select a playlist.
        setOnClick(binding.linearSendToCloud) {
            adapter?.let { adapter ->
                if (adapter.isEditing()) {
                    adapter.setActionMode(false, false, true)
                } else {
                    adapter.setActionMode(false, false, false)
                    ToastUtils.showToast(this,
                        getString(com.example.purpleiptv.AppResources.StringRes.select_playlist_message)
                    )
                }
            }
        }
    }

    /**
     * Back is always consumed on ACTION_DOWN. If the adapter menu is open, the first press closes
     * it, and the next press shows the exit dialog. Other keys and other actions go to the
     * superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (adapter?.isMenuOpen() == true) {
                    adapter?.setActionMode(false, false, false)
                    return true
                } else {
                    showExitDialog()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returns true only when a menu was open and has now been closed. The add-card callbacks call
     * it and ignore the return value.
     */
    fun closeEditMenuIfOpen(): Boolean {
        if (adapter?.isMenuOpen() == true) {
            adapter?.setActionMode(false, false, false)
            return true
        }
        return false
    }

    /**
     * Checks in this order: a stored activation code first, then the device-activated flag, and
     * otherwise a direct dashboard load. When a code is stored, it is read again with the
     * single-argument getString overload before it is passed on.
     */
    fun checkActivationState() {
        val activationCode = Prefs.getString(PrefKeys.KEY_ACTIVATION_CODE, "")
        if (activationCode != "") {
            loginViewModel.activateWithCode(
                Prefs.getString(PrefKeys.KEY_ACTIVATION_CODE),
                resources.getString(com.example.purpleiptv.AppResources.StringRes.activation_label)
            )
        } else if (Prefs.getBoolean(PrefKeys.KEY_DEVICE_ACTIVATED, false)) {
            loginViewModel.activateDevice(
                "1234",
                resources.getString(com.example.purpleiptv.AppResources.StringRes.activation_label)
            )
        } else {
            activityViewModel.loadDashboard()
        }
    }

    /**
     * Builds the adapter with four callbacks. Each callback first checks uid -1 to separate the
     * add card from a real playlist. It then configures the grid and attaches the adapter.
     */
    private fun setupRecyclerView() {
        adapter = UserPlaylistAdapter(
            onClick = { playlist ->
                if (playlist.uid == -1L) {
                    closeEditMenuIfOpen()
                    if (BuildFlags.isCodeModeEnabled()) {
                        val config = PurpleSDK.getCodeModeConfigurations()
                        if (config.universal) {
                            ToastUtils.openLoginScreen(this, true, false, 2, "")
                        } else if (config.macKey) {
                            showPlaylistScreen(5)
                        } else if (config.activateDevice) {
                            showPlaylistScreen(8)
                        } else if (config.loginCode) {
                            showPlaylistScreen(9)
                        } else {
                            showPlaylistScreen(3)
                        }
                    } else {
                        showPin()
                    }
                } else {
                    // Only a playlist whose status is 1 can be selected. Any other status shows
                    // the inactive toast and starts no request.
                    if (playlist.playlistStatus == 1) {
                        resetLoader()
                        // These three login types send the playlist's own loginCode as the app
                        // code, or an empty string if it is null. Other types send a fixed code.
                        // In both branches, onResponse and onError do the same thing, so the user
                        // is selected whether or not the config request succeeds. The loginResult
                        // observer then carries on.
                        if (playlist.loginType == PSLoginType.LOGIN_WITH_CODE ||
                            playlist.loginType == PSLoginType.DNS_LOGIN ||
                            playlist.loginType == PSLoginType.ACTIVATE_DEVICE
                        ) {
                            PurpleSDK.getConfigFromAPI("https://cdn.appconfig.example/player/v2.json")
                                .setAppCode(playlist.loginCode ?: "")
                                .setFirebaseAppName(MyApplication.getAppContext().getString(com.example.purpleiptv.AppResources.StringRes.firebase_app_name))
                                .setApplicationId(MyApplication.getAppContext().packageName)
                                .setIsDebug(false)
                                .onResponse {
                                    prefs.clearLoginState()
                                    activityViewModel.selectUser(playlist.uid)
                                }.onError {
                                    prefs.clearLoginState()
                                    activityViewModel.selectUser(playlist.uid)
                                }.execute()
                        } else {
                            PurpleSDK.getConfigFromAPI("https://cdn.appconfig.example/player/v2.json")
                                .setAppCode("YOUR_APP_CODE")
                                .setFirebaseAppName(MyApplication.getAppContext().getString(com.example.purpleiptv.AppResources.StringRes.firebase_app_name))
                                .setApplicationId(MyApplication.getAppContext().packageName)
                                .setIsDebug(false)
                                .onResponse {
                                    prefs.clearLoginState()
                                    activityViewModel.selectUser(playlist.uid)
                                }.onError {
                                    prefs.clearLoginState()
                                    activityViewModel.selectUser(playlist.uid)
                                }.execute()
                        }                    
                    } else {
                        ToastUtils.showToast(this,
                            getString(com.example.purpleiptv.AppResources.StringRes.playlist_inactive_message)
                        )
                    }
                }
            },
            onOpen = { position, playlist ->
                if (playlist.uid == -1L) {
                    // onOpen repeats the add-card routing of onClick exactly, including the order
                    // in which the config flags are checked.
                    closeEditMenuIfOpen()
                    if (BuildFlags.isCodeModeEnabled()) {
                        val config = PurpleSDK.getCodeModeConfigurations()
                        if (config.universal) {
                            ToastUtils.openLoginScreen(this, true, false, 2, "")
                        } else if (config.macKey) {
                            showPlaylistScreen(5)
                        } else if (config.activateDevice) {
                            showPlaylistScreen(8)
                        } else if (config.loginCode) {
                            showPlaylistScreen(9)
                        } else {
                            showPlaylistScreen(3)
                        }
                    } else {
                        showPin()
                    }
                } else {
                    // Open the specific playlist based on its type
                    when (playlist.loginType) {
                        // Existing playlists are routed by loginType first. XSTREAM uses screen
                        // type 0, ONESTREAM 10, M3U 1, and both DNS_LOGIN and LOGIN_WITH_CODE use
                        // 3. Each call passes the playlist along.
                        PSLoginType.XSTREAM -> {
                            ToastUtils.openLoginScreen(this,
                                true,
                                false,
                                0,
                                "",
                                playlist
                            )
                        }
                        PSLoginType.ONESTREAM -> {
                            ToastUtils.openLoginScreen(this,
                                true,
                                false,
                                10,
                                "",
                                playlist
                            )
                        }
                        PSLoginType.M3U -> {
                            ToastUtils.openLoginScreen(this,
                                true,
                                false,
                                1,
                                "",
                                playlist
                            )
                        }

                        PSLoginType.DNS_LOGIN -> {
                            ToastUtils.openLoginScreen(this,
                                true,
                                false,
                                3,
                                "",
                                playlist
                            )
                        }

                        PSLoginType.LOGIN_WITH_CODE -> {
                            ToastUtils.openLoginScreen(this,
                                true,
                                false,
                                3,
                                "",
                                playlist
                            )
                        }

                        else -> {
                            // Login types not listed above fall back to userPlaylistType, using
                            // the same type numbers. A value that matches none of the four
                            // branches opens nothing.
                            when (playlist.userPlaylistType) {
                                AddPlaylistType.XSTREAM.type -> {
                                    ToastUtils.openLoginScreen(this,
                                        true,
                                        false,
                                        0,
                                        "",
                                        playlist
                                    )
                                }
                                AddPlaylistType.ONE_STREAM.type -> {
                                    ToastUtils.openLoginScreen(this,
                                        true,
                                        false,
                                        10,
                                        "",
                                        playlist
                                    )
                                }
                                AddPlaylistType.M3U.type -> {
                                    ToastUtils.openLoginScreen(this,
                                        true,
                                        false,
                                        1,
                                        "",
                                        playlist
                                    )
                                }
                                AddPlaylistType.DNS_LOGIN.type -> {
                                    ToastUtils.openLoginScreen(this,
                                        true,
                                        false,
                                        3,
                                        "",
                                        playlist
                                    )
                                }
                            }
                        }
                    }
                }
            },
            onDelete = { position, playlist ->
                if (playlist.uid == -1L) {
                    // For the add card in the delete callback, code mode opens login screen type 3
                    // with the first flag false, unlike the other callbacks, which pass true.
                    closeEditMenuIfOpen()
                    if (BuildFlags.isCodeModeEnabled()){
                        ToastUtils.openLoginScreen(this, false, false, 3, "")
                    }else{
                        showPin()
                    }
                } else {
                    // Recorded before the dialog opens so that the updateResult observer can
                    // rewrite this row later.
                    selectedPosition = position
                    selectedConnection = playlist
                    // Show confirmation dialog
                    ConfirmDialog.ConfirmDialogBuilder()
                        .withIcon(com.example.purpleiptv.AppResources.DrawableRes.ic_delete_playlist)
                        .withTitle(getString(com.example.purpleiptv.AppResources.StringRes.delete_playlist_title))
                        .withMessage(getString(com.example.purpleiptv.AppResources.StringRes.delete_playlist_message))
                        .withPositiveListener {
                            resetLoader()
                            // The playlistId, uid and a false flag are passed as they stand. The
                            // loader stays up until an observer dismisses it.
                            activityViewModel.deletePlaylist(playlist.playlistId, playlist.uid, false)
                        }
                        .create(this)
                }
            },
            onRemove = { position, playlist ->
                if (playlist.uid == -1L) {
                    // In this callback the add card always goes to the PIN prompt, with no
                    // code-mode check.
                    closeEditMenuIfOpen()
                    showPin()
                } else {
                    // A playlist that is not local is selected directly as the user. A local one
                    // can be sent to the cloud only if a cloud account exists and there are fewer
                    // than 5 cloud connections.
                    if (playlist.isLocal.not()) {
                        closeEditMenuIfOpen()
                        resetLoader()
                        activityViewModel.selectUser(playlist.uid)
                    } else {
                        // A null pUser list and an empty one both lead to the no-cloud-account
                        // toast.
                        PurpleSDK.db.pUser().getAllPUser {
                            if (it != null) {
                                if (it.isEmpty()) {
                                    ToastUtils.showToast(this,
                                        getString(com.example.purpleiptv.AppResources.StringRes.no_cloud_account_message)
                                    )
                                } else {
                                    PurpleSDK.db.connection().getCloudConnectionList {
                                        // Check if playlist limit reached (max 5)
                                        runOnUiThread {
                                        // Runs on the main thread through runOnUiThread whichever
                                        // thread delivers the list, since it shows a dialog or
                                        // toast. For example, 4 connections open the dialog, while
                                        // 5 connections or a null list show the limit toast.
                                        if (it != null && it.size < 5) {
                                            showAddUserDialog(playlist)
                                        } else {
                                            ToastUtils.showToast(this,
                                                getString(com.example.purpleiptv.AppResources.StringRes.cloud_playlist_limit_message)
                                            )
                                        }
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.showToast(this,
                                    getString(com.example.purpleiptv.AppResources.StringRes.no_cloud_account_message)
                                )
                            }
                        }
                    }
                }
            }
        )
        // Two columns are set, and focus goes to the grid for remote-control navigation. Each call
        // adds one more spacing decoration.
        binding.vgvPlaylist.setVerticalGridColumns(2)
        binding.vgvPlaylist.requestFocus()
        binding.vgvPlaylist.adapter = adapter
        binding.vgvPlaylist.addItemDecoration(
            SpacingItemDecoration(resources.getDimension(com.example.purpleiptv.AppResources.DimenRes.playlist_item_spacing).toInt())
        )
    }


    /**
     * Opens the login screen with the given type, passing true, false and an empty string as the
     * other arguments.
     */
    private fun showPlaylistScreen(type: Int) {
        ToastUtils.openLoginScreen(this, true, false, type, "")
    }

    /**
     * Only the positive button starts work: it shows the loader and calls addUser with the
     * playlist. The negative listener does nothing further.
     */
    fun showAddUserDialog(model: ConnectionInfoModel) {
        MessageDialog.Builder()
            .withIconResId(com.example.purpleiptv.AppResources.DrawableRes.ic_send_to_cloud)
            .withTitle(getString(com.example.purpleiptv.AppResources.StringRes.send_to_cloud_title))
            .withMessage(getString(com.example.purpleiptv.AppResources.StringRes.send_to_cloud_message))
            .withPositiveText(getString(com.example.purpleiptv.AppResources.StringRes.send_to_cloud_confirm))
            .withNegativeText(getString(com.example.purpleiptv.AppResources.StringRes.send_to_cloud_cancel))
            .withPositiveListener {
                resetLoader()
                sharedPlaylistViewModel.addUser(model)
            }
            .withNegativeListener {
            }
            .create(this)
    }

    /**
     * Reached when the playlist count is zero or less. In code mode the fetch starts at once.
     * Otherwise the user confirms first, and declining leaves the screen unchanged.
     */
    private fun checkAddPlaylistPermission() {
        if (BuildFlags.isCodeModeEnabled()) {
            fetchPlaylistData()
        } else {
            MessageDialog.Builder()
                .withIconResId(com.example.purpleiptv.AppResources.DrawableRes.ic_fetch_data)
                .withTitle(getString(com.example.purpleiptv.AppResources.StringRes.fetch_data_title))
                .withMessage(getString(com.example.purpleiptv.AppResources.StringRes.fetch_data_message))
                .withPositiveText(getString(com.example.purpleiptv.AppResources.StringRes.fetch_data_confirm))
                .withNegativeText(getString(com.example.purpleiptv.AppResources.StringRes.fetch_data_cancel))
                .withPositiveListener {
                    fetchPlaylistData()
                }
                .withNegativeListener {
                }
                .create(this)
        }
    }

    /**
     * Both request types set jumpToDashboard and refreshAll. M3U playlists also send the saved
     * domainUrl as the M3U address. All other types mark the request as coming from the main and
     * playlist screens. The result returns through activityResultLauncher.
     */
    private fun fetchPlaylistData() {
        val data = FetchDataModel()
        data.jumpToDashboard = true
        data.refreshAll = true
        if (prefs.connectionInfo().playlistType == PSPlaylistType.M3U) {
            data.m3u = true
            data.m3uUrl = prefs.connectionInfo().domainUrl
        } else {
            data.fromMain = true
            data.fromPlayList = true
        }
        startFetch(data, true, activityResultLauncher)
    }
}
