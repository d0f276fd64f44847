package com.alletec.player.models

import java.io.Serializable

/** What the player screen plays: the title, the stream URL and user agent, the chosen player, the category label and the plot. */
data class PlayerModel(
    var name: String? = null,
    var url: String? = null,
    var userAgent: String? = null,
    var playerName: String? = null,
    var category: String? = null,
    var plot: String? = null
) : Serializable
