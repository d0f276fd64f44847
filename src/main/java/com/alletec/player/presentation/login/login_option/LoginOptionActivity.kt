/*
 * Offers the login methods as buttons and forwards the user to the login screen with the chosen
 * type. Each click maps its button to an integer from the same numbering that
 * LoginActivity.showFragment switches on. That number is passed to openLoginScreen together with
 * isFromPlaylist, and this activity then finishes. Back returns to the connections list when the
 * screen came from a playlist, and otherwise asks before quitting.
 */
package com.alletec.player.presentation.login.login_option

import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import com.example.purpleiptv.R
import app.binding.ActivityLoginOptionBinding
import app.dialogs.CommonDialog
import app.extensions.ToastUtils
import app.extensions.openConnections
import app.extensions.openLoginScreen
import kotlin.system.exitProcess

class LoginOptionActivity : BaseActivity(), View.OnClickListener {

    // ---------------- UI ----------------
    private lateinit var binding: ActivityLoginOptionBinding

    // ---------------- State ----------------
    private var isFromPlaylist: Boolean = false

    // ---------------- Lifecycle ----------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginOptionBinding.inflate(layoutInflater)
        setContentViewWithLogo(binding.root)

        initVersionLabels()
        readIntentExtras()
        bindClickListeners()

        binding.btnM3u.requestFocus()
    }

    override fun onBackPressed() {
        if (isFromPlaylist) {
            ToastUtils.openConnections(this, false)
            finish()
        } else {
            // Outside the playlist flow, back asks before exiting: confirming closes every
            // activity in the task and then ends the process with status 0, while cancelling
            // leaves the screen unchanged.
            CommonDialog.Builder()
                .withMessage(resources.getString(R.string.exit_dialog_message))
                .withTitle(resources.getString(R.string.exit_dialog_title))
                .setPositiveButton(resources.getString(R.string.exit)) {
                    finishAffinity()
                    exitProcess(0)
                }
                .setNegativeButton(resources.getString(R.string.cancel)) {
                    // no-op
                }
                .show(this)
        }
    }

    // ---------------- Helpers ----------------
    private fun readIntentExtras() {
        intent.extras?.let { bundle ->
            if (bundle.containsKey("isFromPlaylist")) {
                // Stays false unless the extra is present; it decides the back behaviour and is
                // forwarded to the login screen.
                isFromPlaylist = bundle.getBoolean("isFromPlaylist")
            }
        }
    }

    private fun bindClickListeners() {
        binding.btnM3u.setOnClickListener(this)
        binding.btnQrCode.setOnClickListener(this)
        binding.btnXstream.setOnClickListener(this)
        binding.btnUserIdPin.setOnClickListener(this)
        binding.btnDnsCode.setOnClickListener(this)
        binding.btnActivateDevice.setOnClickListener(this)
        binding.btnMacKey.setOnClickListener(this)
    }

    fun openLogin(loginType: Int) {
        // The activity finishes right after starting the login screen, so back from there does not
        // return here.
        ToastUtils.openLoginScreen(this, isFromPlaylist, false, loginType, "LoginOption")
        finish()
    }

    override fun onClick(view: View?) {
        // For example, btnDnsCode sends 2, which LoginActivity turns into DnsCodeFragment; a view
        // not listed here does nothing.
        when {
            view == binding.btnM3u -> openLogin(1)
            view == binding.btnXstream -> openLogin(0)

            view == binding.btnUserIdPin -> {
                openLogin(6)
            }
            view == binding.btnQrCode -> openLogin(4)
            view == binding.btnDnsCode -> openLogin(2)
            view == binding.btnActivateDevice -> openLogin(8)

            view == binding.btnMacKey -> openLogin(5)
        }
    }
}
