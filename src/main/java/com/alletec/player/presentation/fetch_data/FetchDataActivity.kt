package com.alletec.player.presentation.fetch_data

import android.os.Bundle
import android.widget.TextView
import app.base.BaseActivity
import app.extensions.openHome
import com.alletec.player.models.FetchDataModel
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdkrequest.requests.PSFetchDataRequest
import com.example.purpleiptv.R

/**
 * Loads what its FetchDataModel names from the panel, one request after the other: the playlist of
 * an M3U login; else the live, movie and series lists (all three when refreshAll is set or no
 * media type is named, else the one type) and the programme guide (with refreshAll or
 * refreshEpg). Then it returns its result (RESULT_OK, or RESULT_CANCELED when a request failed) to
 * the screen that waits for it; when none waits and jumpToDashboard is set, it opens home instead.
 */
class FetchDataActivity : BaseActivity() {
    private val requests = ArrayDeque<() -> PSFetchDataRequest.FetchRequestBuilder>()
    private var failed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fetch_data)
        val model = intent.getSerializableExtra(EXTRA_MODEL) as FetchDataModel
        findViewById<TextView>(R.id.txtFetchMessage).setText(
            if (intent.getBooleanExtra(EXTRA_FROM_LOGIN, false)) R.string.fetching_data else R.string.refreshing
        )
        val all = model.refreshAll || model.mediaType.isNullOrEmpty() || model.mediaType == "null"
        if (model.m3u || model.mediaType == PSStreamType.M3U.toString()) {
            requests.add { PurpleSDK.fetchM3UData() }
        } else {
            if (all || model.mediaType == PSStreamType.LIVE.toString()) requests.add { PurpleSDK.fetchLiveTv() }
            if (all || model.mediaType == PSStreamType.VOD.toString()) requests.add { PurpleSDK.fetchVod() }
            if (all || model.mediaType == PSStreamType.SERIES.toString()) requests.add { PurpleSDK.fetchSeries() }
            if (model.refreshAll || model.isRefreshEpg) requests.add { PurpleSDK.fetchEpg() }
        }
        fetchNext(model)
    }

    private fun fetchNext(model: FetchDataModel) {
        val request = requests.removeFirstOrNull()
        if (request == null) {
            setResult(if (failed) RESULT_CANCELED else RESULT_OK)
            if (callingActivity == null && model.jumpToDashboard) openHome(true)
            finish()
            return
        }
        request().onResponse { runOnUiThread { fetchNext(model) } }
            .onError {
                failed = true
                runOnUiThread { fetchNext(model) }
            }
            .execute()
    }

    companion object {
        const val EXTRA_MODEL = "FetchDataModel"
        const val EXTRA_FROM_LOGIN = "fromLogin"
    }
}
