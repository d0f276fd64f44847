// Stand-in for the app store's billing (the purchase screen): nothing can be bought, so it always
// answers unpaid and marks nothing as purchased; only a test's own purchase() call marks it.
package com.alletec.player.presentation.purchase

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.alletec.player.utils.Prefs
import com.example.purpleiptv.R
import constants.PrefKeys

/** Says that purchases are unavailable; leaving it buys nothing. */
class PurchaseActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.purchase_unavailable) })
        setResult(RESULT_CANCELED)
    }

    companion object {
        /** The remove-ads purchase, as the store records a payment; called by tests alone. */
        fun purchase() = Prefs.setBoolean(PrefKeys.KEY_REMOVE_ADS_PURCHASED, true)
    }
}
