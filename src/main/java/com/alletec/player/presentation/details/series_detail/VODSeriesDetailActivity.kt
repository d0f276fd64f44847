/*
 * Shows the detail screen for one series, taking its id from the launch intent and the selected
 * Series from SessionManager. It draws the basic series fields at once, then draws them again once
 * the view model delivers media info. Favourite state is read from the SDK's local database,
 * flipped through an SDK request, and each result is posted on the EventBus. A grid of related
 * series from the same category fills below, without the current series, and picking one replaces
 * this screen with a fresh instance.
 */
package com.alletec.player.presentation.details.series_detail

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import com.example.purpleiptv.R.dimen as Dimen
import com.example.purpleiptv.R.drawable as Drawable
import com.example.purpleiptv.R.string as StringRes
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.BaseModel
import com.dorvobex.purplesdk.sdkmodels.MediaInfoModel
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.dorvobex.purplesdk.sdknums.PSContentType
import com.alletec.player.presentation.movie_series_list.MovieSeriesListAdapter
import com.alletec.player.utils.AppLog
import com.alletec.player.utils.EventBus
import com.alletec.player.utils.SessionManager
import app.binding.ActivitySeriesDetailBinding
import app.extensions.dpFromDimension
import app.extensions.ViewUtils.formatLabel
import app.extensions.halveAndFormat
import app.extensions.launchSeasonListActivity
import app.extensions.launchVODSeriesDetailActivity
import app.extensions.ViewUtils.loadImage
import app.extensions.ViewUtils.setOnClick
import app.extensions.setGridColumns
import app.extensions.setGridSpacing
import app.extensions.setVerticalGridColumns
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.SeriesDetailViewModel

class VODSeriesDetailActivity : BaseActivity(){
    private lateinit var binding: ActivitySeriesDetailBinding
    /**
     * Set from SessionManager in onCreate; the later code casts it to Series, so it must hold a
     * Series.
     */
    private var series: BaseModel? = null
    private var mediaInfo: MediaInfoModel? = null
    private var isFavourite: Boolean = false
    private var adapter: MovieSeriesListAdapter? = null
    /**
     * Set to 5 on mobile and 6 otherwise, and used both as the related request size and as the
     * grid column count.
     */
    private var columns = 0
    private val viewModel by viewModel<SeriesDetailViewModel>()
    private var seriesId: String = ""
    private var selectedIndex:Int = -1
    /**
     * Starts at -1 and is only compared against 1 in onKeyDown.
     */
    private var focusedRow = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivitySeriesDetailBinding.inflate(layoutInflater)
        val view = binding.root
        setContentViewWithLogo(view)
        val extras = intent
        if (extras != null) {
            val bundle = extras.extras
            if (bundle != null) {
                // Calling toString on the nullable result turns a missing SERIES_ID into the text
                // "null" rather than an empty string.
                seriesId = bundle.getString("SERIES_ID").toString()
            }
        }
        // Whatever launches this screen must have stored a Series as the selected model first,
        // since a null or other model fails this cast.
        series =
            SessionManager.getInstance().getSelectedModel() as Series

        // Loading starts before the observers are attached, and the observers then receive the
        // results for this lifecycle.
        loadSeriesData()
        observeViewModel()
        setupClickListeners()
    }

    private fun loadSeriesData() {
        // This dialog is dismissed only in the media info observer.
        showProgressDialog()
        // With null media info, bindDetails fills the screen from the cached series so it is not
        // blank while media info loads.
        bindDetails(series as Series, null)
        PurpleSDK.db.series().isFavourite(seriesId) { isFav ->
            isFavourite = isFav
            updateFavouriteView()
        }
        viewModel.loadMediaInfo(seriesId)
        // Posting delays the focus request until the view is attached and laid out, so the season
        // button gets focus on screen.
        binding.season.post {
            binding.season.requestFocus()
        }
        columns = (if (prefs.isMobile()) 5 else 6)
        (series as Series).categoryId?.let {
            viewModel.loadRelatedSeries(it, columns)
        }
    }

    private fun updateFavouriteView() {
        binding.fav.text = if (isFavourite) {
            resources.getString(StringRes.remove_from_favourites)
        } else {
            resources.getString(StringRes.add_to_favourites)
        }
        // The favourite icon is visible only while the series is a favourite; the button text
        // switches between add and remove.
        binding.ivFav.isVisible = isFavourite
    }

    private fun observeViewModel() {
        viewModel.mediaInfoData().observe(this) { data ->
            mediaInfo = data
            // Media info is stored in SessionManager even when it is null.
            SessionManager.getInstance().setMediaInfo(mediaInfo)
            dismissProgress()
            // A null result still dismisses the progress dialog but keeps the fields drawn from
            // the cached series.
            mediaInfo?.let {
                bindDetails(series as Series, it)
            }
        }

        viewModel.relatedListData().observe(this) { items ->
            val filtered = items?.filter { (it as Series).seriesId != seriesId }?.let {
                ArrayList(
                    it
                )
            }
            setupRelatedList(ArrayList(filtered!!))
        }
    }

    private fun setupRelatedList(relatedList: ArrayList<BaseModel?>) {
        // Null entries are dropped before the list reaches the adapter, and long clicks do nothing
        // here.
        val listAdapter = MovieSeriesListAdapter(
            isEnabled = false,
            movieSeriesList = ArrayList(relatedList.filterNotNull()),
            onFocus = { index, _ -> selectedIndex = index },
            onClick = { launchSeriesDetail(it) },
            onLongClick = { _, _ -> },

        )
        AppLog.logWithTag(TAG,"setObserver >> category set adapter")
        adapter=listAdapter
        // Only one of the two grids is shown: the RecyclerView grid on mobile, and the leanback
        // vertical grid otherwise.
        if (prefs.isMobile()) {
            binding.relatedmobile.visibility = View.VISIBLE
            binding.related.visibility = View.GONE
        } else {
            binding.relatedmobile.visibility = View.GONE
            binding.related.visibility = View.VISIBLE
        }
        if (prefs.isMobile()) {
            binding.relatedmobile.setGridColumns(columns)
            // The same spacing value is passed for both spacing arguments on mobile.
            binding.relatedmobile.setGridSpacing(
                columns,
                dpFromDimension(resources.getDimension(Dimen.related_spacing_mobile)),
                dpFromDimension(resources.getDimension(Dimen.related_spacing_mobile))
            )
            binding.relatedmobile.adapter = listAdapter
        } else {
            binding.related.setVerticalGridColumns(columns)

            binding.related.setVerticalSpacing (
                    dpFromDimension(resources.getDimension(Dimen.related_spacing))
            )
            binding.related.setHorizontalSpacing (
                    dpFromDimension(resources.getDimension(Dimen.related_spacing))
            )
            binding.related.adapter=listAdapter

            // Only the TV grid reports selection through this listener; on mobile, selectedIndex
            // comes from the adapter focus callback.
            binding.related.setOnChildViewHolderSelectedListener (object : OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(
                    parent: RecyclerView,
                    child: RecyclerView.ViewHolder?,
                    position: Int,
                    subposition: Int,
                ) {
                    super.onChildViewHolderSelected(parent, child, position, subposition)
                    selectedIndex = position
                }
            })

        }
    }

    private fun setupClickListeners() {
        setOnClick(binding.imgBack) {
            onBackPressedDispatcher.onBackPressed()
        }
        setOnClick(binding.fav) {
            // Asks the SDK for the opposite of the current state; the local flag flips only when
            // the request succeeds.
            PurpleSDK.updateFavourite()
                .setRequiredParams(PSContentType.SERIES, seriesId, !isFavourite)
                .onSuccessResponse { responseCode, response ->
                    isFavourite = !isFavourite
                    updateFavouriteView()
                    publishFavouriteUpdate("SERIES")
                }
                .onErrorResponse { error ->
                    updateFavouriteView()
                    publishFavouriteUpdate("SERIES")
                }
                .execute()
        }
        setOnClick(binding.season) {
            // Only the series id travels with the season screen intent.
            launchSeasonListActivity { putExtra("SERIES_ID", seriesId) }
        }
    }

    /**
     * Swaps in the picked series as the selected model, opens a new detail screen for it and
     * finishes this one, so detail screens do not stack on the back stack.
     */
    private fun launchSeriesDetail(model: BaseModel?) {
        SessionManager.getInstance().setSelectedModel(model)
        launchVODSeriesDetailActivity {
            putExtra("SERIES_ID", (model as Series).seriesId)
        }
        finish()
    }

    /**
     * Listeners can tell this bundle apart by the flag key and read the content type from the type
     * key.
     */
    private fun publishFavouriteUpdate(type: String) {
        val bundle = Bundle().apply {
            putBoolean("EVENT_BUS_FAV_UPDATED", true)
            putString("EVENT_BUS_FAV_TYPE", type)
        }
        EventBus.publish(bundle)
    }

    /**
     * Only D-pad up is handled here; all other keys and actions go to the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val action = event?.action
        if (action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                // Moving up out of the related grid returns focus to the season button
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (binding.related.hasFocus()) {
                        // Because focusedRow starts at -1, this test passes whenever the related
                        // grid holds focus.
                        if (focusedRow < 1) {
                            return binding.season.requestFocus()
                        }
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * With media info, the text fields come from it; without it, they come from the series, and
     * plot and cast show the not-available text.
     */
    fun bindDetails(series: Series?, mediaInfo: MediaInfoModel?) {
        if (mediaInfo != null) {
            binding.name.text=mediaInfo.name
            // The formatted result is parsed back to a float because the rating bar takes a float.
            val convertedRating = halveAndFormat(mediaInfo.rating)
            val floatRating = convertedRating.toFloat()
            binding.ratingBar.rating = floatRating
            val plotLabel = resources.getString(StringRes.plot_label)
            // Each missing media info field falls back to the not-available text, so no label is
            // left without a value.
            val plot = mediaInfo.plot?:resources.getString(StringRes.not_available)
            binding.plot.text = formatLabel(plotLabel,plot)
            val castLabel = resources.getString(StringRes.cast_label)
            val cast = mediaInfo.casts?:resources.getString(StringRes.not_available)
            binding.casts.text = formatLabel(castLabel,cast)
            val directorLabel =resources.getString(StringRes.director_label)
            val director =mediaInfo.director?:resources.getString(StringRes.not_available)
            binding.director.text =formatLabel(directorLabel,director)
            val genreLabel =resources.getString(StringRes.genre_label)
            val genre =mediaInfo.genre?:resources.getString(StringRes.not_available)
            binding.genre.text =formatLabel(genreLabel,genre)
        } else {
            // The cover is loaded only in this branch, so the later media info pass keeps the
            // image from the first call.
            val restCover = series?.cover
            if (series != null) {
                loadImage(binding.cover, restCover, Drawable.cover_placeholder, Drawable.cover_placeholder)
                binding.name.text=series.name
                val convertedRating = halveAndFormat(series.rating)
                val floatRating = convertedRating.toFloat()
                binding.ratingBar.rating = floatRating
                val plotLabel =resources.getString(StringRes.plot_label)
                val plot =resources.getString(StringRes.not_available)
                binding.plot.text =formatLabel(plotLabel,plot)
                val castLabel =resources.getString(StringRes.cast_label)
                val cast =resources.getString(StringRes.not_available)
                binding.casts.text =formatLabel(castLabel,cast)
                val directorLabel =resources.getString(StringRes.director_label)
                val director =series.director?:resources.getString(StringRes.not_available)
                binding.director.text =formatLabel(directorLabel,director)
                val genreLabel =resources.getString(StringRes.genre_label)
                val genre =series.genre?:resources.getString(StringRes.not_available)
                binding.genre.text =formatLabel(genreLabel,genre)
            }
        }
    }
}
