// Stand-in for the app store's billing (the purchase screen): nothing can be bought, so it always
// answers unpaid and marks nothing as purchased.
package com.alletec.player.presentation.purchase

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.example.purpleiptv.R

/** Says that purchases are unavailable; leaving it buys nothing. */
class PurchaseActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.purchase_unavailable) })
        setResult(RESULT_CANCELED)
    }
}
