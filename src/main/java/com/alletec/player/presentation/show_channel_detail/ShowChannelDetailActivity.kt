package com.alletec.player.presentation.show_channel_detail

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.binding.ShowChannelDetailBinding
import app.livetv.LiveTvViewModel
import com.alletec.player.utils.SessionManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import com.example.purpleiptv.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Live TV: the live categories, the channels of the category chosen, and the chosen channel (at
 * first the selected model): its programme guide in start order, the programme on air marked, and
 * that programme's progress and remaining time, updated each minute; when it has ended the guide is
 * read again.
 */
class ShowChannelDetailActivity : BaseActivity() {
    private lateinit var binding: ShowChannelDetailBinding
    private val liveTvViewModel: LiveTvViewModel by lazy(ViewModelProducer(this, null, null, null))
    private var channel: LiveChannel? = null
    private var remainingTime: Disposable? = null

    /** Whether an ad is playing; the ad player plays none. */
    fun isAdPlaying(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShowChannelDetailBinding.inflate(layoutInflater)
        setContentViewWithLogo(binding.root)
        channel = SessionManager.getInstance().getSelectedModel() as? LiveChannel
        binding.txtChannelName.text = channel?.name
        binding.rvEpg.layoutManager = LinearLayoutManager(this)
        @Suppress("UNCHECKED_CAST")
        liveTvViewModel.epgResultsLive.observe(this, FunctionObserver { showGuide(it as List<EPGModelDescription>) })
        liveTvViewModel.categoryResultsLive.observe(this) { categories ->
            showRows(binding.categoryList, categories.filterIsInstance<LiveChannel>(), { getString(R.string.category_row, it.categoryName, it.channelCountPerGroup) }) {
                liveTvViewModel.searchChannels("", 1, it.categoryId.orEmpty())
            }
        }
        liveTvViewModel.channelResultsLive.observe(this) { channels ->
            showRows(binding.channelList, channels.filterIsInstance<LiveChannel>(), { it.name }) {
                channel = it
                binding.txtChannelName.text = it.name
                refreshEpgInfo(this)
            }
        }
        liveTvViewModel.loadCategories()
        refreshEpgInfo(this)
    }

    /** One row for each item, showing its label; a click hands the item on. */
    private fun showRows(list: LinearLayout, items: List<LiveChannel>, label: (LiveChannel) -> String?, onClick: (LiveChannel) -> Unit) {
        list.removeAllViews()
        items.forEach { item ->
            val row = layoutInflater.inflate(R.layout.row_item, list, false) as TextView
            row.text = label(item)
            row.setOnClickListener { onClick(item) }
            list.addView(row)
        }
    }

    private fun showGuide(guide: List<EPGModelDescription>) {
        val sorted = guide.sortedWith(StartTimeComparator())
        val now = System.currentTimeMillis()
        currentEpg = sorted.firstOrNull { now in it.startTime until it.endTime }
        binding.rvEpg.adapter = EpgDescAdapter(this, sorted) {}
        remainingTime?.dispose()
        val onAir = currentEpg
        binding.groupRemainingProgramme.isVisible = onAir != null
        if (onAir != null) {
            binding.brightnessSeekBar.max = (onAir.endTime - onAir.startTime).toInt()
            remainingTime = Observable.interval(0, 1, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RemainingTimeObserver(onAir.endTime - now, this))
        }
    }

    override fun onDestroy() {
        remainingTime?.dispose()
        super.onDestroy()
    }

    companion object {
        private var currentEpg: EPGModelDescription? = null

        /** The programme on air on the last channel shown. */
        fun getCurrentEpg(): EPGModelDescription? = currentEpg

        fun getBinding(activity: ShowChannelDetailActivity): ShowChannelDetailBinding = activity.binding

        /** Reads the channel's guide again. */
        fun refreshEpgInfo(activity: ShowChannelDetailActivity) {
            activity.channel?.epgChannelId?.let { activity.liveTvViewModel.loadEpgForChannel(it) }
        }
    }
}
