/*
 * Reads everything from SessionManager rather than the intent: the selected model gives the series
 * and title, the stored media info the episodes and plot. Each episode becomes a text row whose
 * click builds a PlayerModel and passes it to launchPlayer.
 */
package com.alletec.player.presentation.season_list

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseActivity
import app.extensions.ToastUtils
import app.extensions.launchPlayer
import com.alletec.player.models.PlayerModel
import com.alletec.player.utils.AppConstants
import com.alletec.player.utils.Prefs
import com.alletec.player.utils.SessionManager
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.Episodes
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.example.purpleiptv.R
import constants.PrefKeys

/**
 * The episodes of the series SERIES_ID, season after season, from the details that the series
 * detail screen stored (get_series_info); an episode plays in the player chosen for movies.
 */
class SeasonListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_season_list)
        // as? gives null when the selected model is not a Series; the title then falls back to the
        // SERIES_ID extra.
        val series = SessionManager.getInstance().getSelectedModel() as? Series
        findViewById<TextView>(R.id.txtSeriesName).text = series?.name ?: intent.getStringExtra("SERIES_ID")
        // No media info or no episodes gives an empty list, which shows the no-episodes message.
        val episodes = SessionManager.getInstance().getMediaInfo()?.episodes.orEmpty()
        findViewById<View>(R.id.txtNoEpisodes).visibility = if (episodes.isEmpty()) View.VISIBLE else View.GONE
        val list = findViewById<LinearLayout>(R.id.episodeList)
        episodes.forEach { episode ->
            val row = layoutInflater.inflate(R.layout.row_item, list, false) as TextView
            row.text = getString(R.string.episode_row, episode.season, episode.episode_num, episode.title)
            row.setOnClickListener { play(series, episode) }
            list.addView(row)
        }
    }

    private fun play(series: Series?, episode: Episodes) {
        val player = PlayerModel(
            episode.title,
            PurpleSDK.getSeriesEpisodeUrl(episode.id, episode.container_extension, episode),
            series?.userAgent,
            Prefs.getString(PrefKeys.KEY_SETTINGS_PLAYER_FOR_MOVIE, AppConstants.FileConstants.BUILT_IN_EXO_PLAYER_LABEL),
            getString(R.string.series),
            SessionManager.getInstance().getMediaInfo()?.plot
        )
        // Without a selected Series the elvis returns early and nothing plays.
        ToastUtils.launchPlayer(this, PSStreamType.SERIES.toString(), series ?: return, player, episode.id.orEmpty(), 0)
    }
}
