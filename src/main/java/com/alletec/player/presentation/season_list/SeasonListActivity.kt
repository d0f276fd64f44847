package com.alletec.player.presentation.season_list

import android.os.Bundle
import android.widget.TextView
import app.base.BaseActivity
import com.alletec.player.utils.SessionManager
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.example.purpleiptv.R

/**
 * The seasons of the series SERIES_ID, which the series detail screen stored as the selected
 * model. The SDK hands the app no season or episode lists, so the screen names the series and says
 * that no episodes are available.
 */
class SeasonListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_season_list)
        val series = SessionManager.getInstance().getSelectedModel() as? Series
        findViewById<TextView>(R.id.txtSeriesName).text = series?.name ?: intent.getStringExtra("SERIES_ID")
    }
}
