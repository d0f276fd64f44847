/*
 * Consumes RxJava Long ticks and turns each into a countdown against endTime, updating the
 * remaining-time text and the seek bar. Once the countdown drops below zero it asks the activity
 * to refresh the EPG info.
 */
package com.alletec.player.presentation.show_channel_detail

import app.extensions.orEmpty
import androidx.core.view.isVisible
import app.extensions.formatDuration
import io.reactivex.rxjava3.functions.Consumer

class RemainingTimeObserver(
    private val endTime: Long,
    private val activity: ShowChannelDetailActivity
) : Consumer<Long> {

    override fun accept(it: Long) {
        updateRemainingTime(it)
    }

    // Shows the remaining programme time for the given tick and refreshes the EPG once it has run out
    fun updateRemainingTime(it: Long) {
        // Tick 0 counts as one minute and tick 4 as five, so remaining becomes endTime minus
        // 300000.
        val countMins = if (it == 0L) 1L else it + 1
        val remaining = endTime - (60_000 * countMins)

        val text = "~ %s".format(formatDuration(remaining))
        val binding = ShowChannelDetailActivity.getBinding(activity)

        // The text is written only while the remaining-programme group is shown.
        if (binding.groupRemainingProgramme.isVisible) {
            binding.extraTextD.text = orEmpty(text)
        }

        val currentEpg = ShowChannelDetailActivity.getCurrentEpg()
        if (currentEpg != null) {
            // Progress is the milliseconds elapsed since the programme started, cut to Int.
            val progress = (System.currentTimeMillis() - currentEpg.startTime).toInt()
            binding.brightnessSeekBar.progress = progress
        }

        if (remaining < 0) {
            ShowChannelDetailActivity.refreshEpgInfo(activity)
        }
    }
}
