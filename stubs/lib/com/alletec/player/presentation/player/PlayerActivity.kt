// Stand-in for the video player (the player screen and its renderer): it plays nothing and shows
// what it was asked to play.
package com.alletec.player.presentation.player

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.alletec.player.models.PlayerModel
import com.example.purpleiptv.R

/** Shows the title, category and stream URL of its PlayerModel and that playback is unavailable. */
class PlayerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = intent.getSerializableExtra(EXTRA_PLAYER_MODEL) as? PlayerModel
        setContentView(TextView(this).apply {
            text = listOfNotNull(model?.name, model?.category, model?.url, getString(R.string.playback_unavailable)).joinToString("\n")
        })
    }

    companion object {
        const val EXTRA_PLAYER_MODEL = "PLAYER_MODEL"
    }
}
