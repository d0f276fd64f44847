/*
 * Hosts one login form at a time, chosen by an integer login type. On creation it inflates the
 * layout, reveals the fragment container and reads the intent extras. When any extras exist, the
 * "loginType" value (0 if absent) is copied to the view model and handed to showFragment, which
 * builds the matching fragment and adds it into fragment_login_frame. After that, LoginViewModel
 * drives the screen through four observed events. Route commands open another form, while the
 * refresh, finish and complete events close this activity, first opening the connections list or
 * home where the code calls for it.
 */
package com.alletec.player.presentation.login.login

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import com.example.purpleiptv.R
import com.google.gson.Gson
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.alletec.player.presentation.login.fragments.ActivateDeviceLoginFragment
import com.alletec.player.presentation.login.fragments.DnsCodeFragment
import com.alletec.player.presentation.login.fragments.DnsCodeLoginFragment
import com.alletec.player.presentation.login.fragments.M3uLoginFragment
import com.alletec.player.presentation.login.fragments.MacKeyLoginFragment
import com.alletec.player.presentation.login.fragments.QrCodeLoginFragment
import com.alletec.player.presentation.login.fragments.UserIdPinLoginFragment
import com.alletec.player.presentation.login.fragments.UserIdPinRegisterFragment
import com.alletec.player.presentation.login.purple_login.PurpleRegisterFragment
import com.alletec.player.presentation.login.fragments.XstreamLoginFragment
import com.alletec.player.presentation.shared.viewmodels.LoginViewModel
import config.BuildFlags
import app.binding.ActivityLoginBinding
import app.extensions.ToastUtils
import app.extensions.openConnections
import app.extensions.openHome
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseActivity() {

    // ---------------- UI ----------------
    private lateinit var binding: ActivityLoginBinding
    /**
     * Obtained through Koin; its screenLoginType is set from the intent before the first fragment
     * is built.
     */
    val viewModel: LoginViewModel by viewModel()

    // ---------------- Data ----------------
    val connectionInfo: ConnectionInfoModel? by lazy { parseConnectionInfo() }

    private var isFromPlaylist = false
    private var hasPendingNavigation = false
    private var currentFragment: Fragment? = null     // added by showFragment(...)
    /**
     * Stays 0, which selects the Xstream form, when the extras carry no "loginType".
     */
    private var loginType = 0

    // ---------------- Lifecycle ----------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentViewWithLogo(binding.root)

        // Show the fragment container
        binding.fragmentLoginFrame.visibility = View.VISIBLE

        initVersionLabels()

        // Legal text
        setLegalText(binding.txtLegalMsg)

        // Intent extras → initial fragment
        readIntentExtras()

        // Observe VM
        observeViewModel()
    }

    /**
     * Back does not simply close: the SDK database counts saved connections, and only in that
     * callback does it open the connections screen (count above 0) or finish (count 0).
     */
    override fun onBackPressed() {
        val db = PurpleSDK.db
        db.connection().countConnections { count ->
            if (count > 0) {
                ToastUtils.openConnections(this, false)
            } else {
                finish()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        event?.action
        return super.onKeyDown(keyCode, event)
    }

    // ---------------- Models / helpers ----------------
    private fun parseConnectionInfo(): ConnectionInfoModel? {
        val json = intent.getStringExtra("playlist_model")
        return Gson().fromJson(json, ConnectionInfoModel::class.java)
    }

    private fun observeViewModel() {
        viewModel.refreshEvent().observe(this) { refresh ->
            if (refresh == true) {
                // A refresh always ends this screen once the count is known: it goes to
                // connections when any exist, otherwise to home only if BuildFlags.isEnabled() is
                // true.
                PurpleSDK.db.connection().countConnections { count ->
                    if (count > 0) {
                        ToastUtils.openConnections(this, false)
                    } else {
                        if (BuildFlags.isEnabled()) this.openHome(true)
                    }
                    // Runs after either branch, so the login screen closes even when no next
                    // screen was opened.
                    finish()
                }
            }
        }

        viewModel.finishEvent().observe(this) { shouldFinish ->
            if (shouldFinish == true) finish()
        }

        viewModel.completeEvent().observe(this) { complete ->
            if (complete == true) {
                // The loader is dismissed before navigating home and closing, so it is not left
                // showing over the next screen.
                dismissLoader()
                this.openHome(true)
                finish()
            }
        }

        // Router commands from VM
        viewModel.routeEvent().observe(this) { cmd ->
            if (cmd != null) {
                // The first value is the login type and the second is the optional JSON that only
                // type 3 (DnsCodeLoginFragment) uses; e.g. (3, json) opens the DNS code login form
                // with that JSON.
                showFragment(cmd.first, cmd.second)
            }
        }
    }

    fun readIntentExtras() {
        intent.extras?.let { b ->
            if (b.containsKey("isFromPlaylist")) {
                isFromPlaylist = b.getBoolean("isFromPlaylist")
            }
            if (b.containsKey("loginType")) {
                loginType = b.getInt("loginType")
            }
            // Set before showFragment so the view model already knows the screen type when the
            // fragment is created.
            viewModel.screenLoginType = loginType
            showFragment(loginType)
        }
    }

    // ---------------- VM router ----------------
    fun showFragment(hubIntent: Int, dialingJson: String? = null) {
        // Types 0 and 10 both open the Xstream form and differ only in the number passed to it; 2
        // and 9 both open DnsCodeFragment, 9 with true. Type 11 comes through
        // LOGIN_TYPE_CLOUD_REGISTER, and because when compares values, its position among the
        // branches does not matter.
        when (hubIntent) {
            0 -> {
                currentFragment = XstreamLoginFragment.newInstance(connectionInfo, 0)
            }

            1 -> {
                currentFragment = M3uLoginFragment.newInstance(connectionInfo)
            }

            2 -> {
                currentFragment = DnsCodeFragment.newInstance()
            }

            3 -> {
                currentFragment = DnsCodeLoginFragment.newInstance(connectionInfo, dialingJson)

            }
            4 -> {
                currentFragment = QrCodeLoginFragment.newInstance()
            }

            5 -> {
                currentFragment = MacKeyLoginFragment.create()
            }

            6 -> {
                currentFragment = UserIdPinLoginFragment.create()
            }

            7 -> {
                currentFragment = UserIdPinRegisterFragment.newInstance()
            }

            LOGIN_TYPE_CLOUD_REGISTER -> {
                currentFragment = PurpleRegisterFragment.create()
            }

            8 -> {
                currentFragment = ActivateDeviceLoginFragment.newInstance()
            }

            9 -> {
                currentFragment = DnsCodeFragment.newInstance(true)
            }

            10 -> {
                currentFragment = XstreamLoginFragment.newInstance(connectionInfo, 10)
            }
        }
        // A type with no branch leaves currentFragment as it was, so the previously built
        // fragment, if any, is the one passed here.
        currentFragment?.let { addFragment(it, R.id.fragment_login_frame) }
    }

    companion object {
        /** The cloud register form (PurpleRegisterFragment)'s own login type; no first-commit screen opens it. */
        const val LOGIN_TYPE_CLOUD_REGISTER = 11
    }
}
