/*
 * Shows a fixed list of EPG programme entries in a RecyclerView, one row each, with title,
 * description and a formatted start–end time. While binding a row it compares the entry's uid with
 * the current EPG held by ShowChannelDetailActivity, so the playing programme gets the playing
 * label and colour. Rows report focus gains back through onEpgFocus.
 */
package com.alletec.player.presentation.show_channel_detail

import app.extensions.orEmpty
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.EpgDescItemBinding
import app.extensions.formatRelativeDate
import com.example.purpleiptv.AppResources
import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription

class EpgDescAdapter(
    val activity: Activity,
    val epgList: List<EPGModelDescription>,
    val onEpgFocus: () -> Unit
) : RecyclerView.Adapter<EpgDescAdapter.EpgDesHolder>() {
    override fun getItemCount(): Int {
        return epgList.size
    }

    override fun onBindViewHolder(holder: EpgDesHolder, position: Int) {
        holder.bind(epgList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgDesHolder {
        val binding =
            EpgDescItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EpgDesHolder(binding)
    }

    inner class EpgDesHolder(val binding: EpgDescItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The callback fires only on gaining focus, while the title's selected state follows focus
         * both ways, so leaving a row clears it.
         */
        private fun onFocusChanged(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                onEpgFocus()
            }
            binding.titleText.isSelected = hasFocus
        }

        fun bind(epgDesModel: EPGModelDescription) {
            binding.titleText.text = orEmpty(epgDesModel.programmeTitle)
            binding.descText.text = orEmpty(epgDesModel.programmeDesc)
            val startTime = formatRelativeDate(epgDesModel.startTime)
            val endTime = formatRelativeDate(epgDesModel.endTime)

            binding.timeText.text = "%s - %s".format(
                startTime,
                endTime
            )

            // With no current EPG no row is marked as playing; otherwise only rows whose uid
            // matches are marked, for example two entries sharing that uid would both show the
            // label.
            val currentEpg = ShowChannelDetailActivity.getCurrentEpg()
            val isPlaying = currentEpg != null && currentEpg.uid == epgDesModel.uid

            binding.txtEpgPlaying.isVisible = isPlaying
            // All three texts are recoloured on every bind so a reused holder drops the playing
            // colour from its previous item.
            val textColor =
                ResourcesCompat.getColor(activity.resources, if (isPlaying) AppResources.Colors.PLAYING else AppResources.Colors.NORMAL, null)
            binding.titleText.setTextColor(textColor)
            binding.descText.setTextColor(textColor)
            binding.timeText.setTextColor(textColor)

            // Set on each bind, replacing any listener left from the item this holder showed
            // before.
            binding.container.setOnFocusChangeListener { view, hasFocus ->
                onFocusChanged(view, hasFocus)
            }
        }
    }
}
