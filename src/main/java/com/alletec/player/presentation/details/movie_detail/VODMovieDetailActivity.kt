/*
 * Shows the detail screen for one selected item, either a movie or a live channel, and lets the
 * user play it, pick an external player, toggle its favourite state and open related movies.
 * onCreate reads the item id and stream type from the intent and takes the item itself from
 * SessionManager. It then calls setupDetail, observeViewModel and setClickListeners in that order.
 * setupDetail renders the item at once from its own fields and, for non-M3U logins, asks
 * SeriesDetailViewModel for full details and related items; the observers re-render with that data
 * and fill the related grid. The favourite flag is shared by the startup lookup, the toggle
 * handler and updateFavouriteIcon, and each toggle is broadcast through EventBus.
 */
package com.alletec.player.presentation.details.movie_detail

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.base.BaseActivity
import constants.PrefKeys
import app.binding.VodMovieDetailBinding
import app.extensions.halveAndFormat
import app.extensions.ToastUtils
import app.extensions.dpFromDimension
import app.extensions.launchVODMovieDetailActivity
import app.extensions.launchPlayer
import app.extensions.setGridColumns
import app.extensions.setGridSpacing
import app.extensions.ViewUtils
import app.extensions.setVerticalGridColumns
import viewmodel.SeriesDetailViewModel
import com.example.purpleiptv.R
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.BaseModel
import com.dorvobex.purplesdk.sdkmodels.MediaInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import com.dorvobex.purplesdk.sdkmodels.models.Vod
import com.dorvobex.purplesdk.sdknums.PSContentType
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.alletec.player.models.PlayerModel
import com.alletec.player.presentation.movie_series_list.MovieSeriesListAdapter
import com.alletec.player.utils.AppConstants
import com.alletec.player.utils.AppLog
import com.alletec.player.utils.EventBus
import com.alletec.player.utils.Prefs
import com.alletec.player.utils.SessionManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class VODMovieDetailActivity : BaseActivity() {

    private lateinit var binding: VodMovieDetailBinding

    // store the base model
    private var baseModel: BaseModel? = null
    /**
     * Read once from PurpleSDK in onCreate. Its loginType picks between the M3U live-channel paths
     * and the Vod paths throughout the screen.
     */
    var connectionModel: ConnectionInfoModel? = null
    /**
     * Stays null until the view model delivers details. Until then, URLs are built and players
     * launched without it, and the plot passed to PlayerModel is null.
     */
    private var mediaInfo: MediaInfoModel? = null

    // adapter for movie-series related list
    private var adapter: MovieSeriesListAdapter? = null

    // flag to track favourite
    private var isFavourite = false
    /**
     * Set in setupDetail to 5 on mobile and 6 otherwise. It serves both as the number of related
     * items requested from the view model and as the grid column count.
     */
    private var columnCount: Int = 0

    private val seriesViewModel by viewModel<SeriesDetailViewModel>()
    /**
     * Stream id of the shown item. It is used for favourite lookups, detail loading, URL building
     * and for dropping the item itself from the related list.
     */
    private var movieId: String = ""

    /**
     * Holds the index last reported by the related adapter's focus callback; it is -1 before any
     * item has been focused.
     */
    private var focusedIndex = -1
    /**
     * Stays VOD when the intent carries no STREAM_TYPE extra, as when onModelSelected relaunches
     * this screen.
     */
    private var streamType: PSStreamType = PSStreamType.VOD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = VodMovieDetailBinding.inflate(layoutInflater)
        val view = binding.root
        setContentViewWithLogo(view)

        intent?.extras?.let {
            // Calling toString on a missing key yields the text "null", so movieId is never a
            // Kotlin null.
            movieId = it.getString("MOVIE_ID").toString()
            if (it.getSerializable("STREAM_TYPE") != null) {
                streamType = intent?.getSerializableExtra("STREAM_TYPE") as PSStreamType
            }
        }
        // The stream type decides how the session's selected model is cast. A non-VOD type also
        // hides the headings, the season name and the bottom layout.
        baseModel = if (streamType == PSStreamType.VOD) {
            SessionManager.getInstance().getSelectedModel() as Vod
        } else {
            binding.headings.visibility = View.GONE
            binding.seasonname.visibility = View.GONE
            binding.bottomlayout.visibility = View.GONE
            SessionManager.getInstance().getSelectedModel() as LiveChannel
        }

        // fetch connection model once
        connectionModel = PurpleSDK.connection

        // setup UI and ViewModel
        setupDetail()
        // LiveData hands its latest value to a new observer, so a result that lands before these
        // observers are attached is still delivered.
        observeViewModel()
        setClickListeners()

    }

    private fun setupDetail() {
        showProgressDialog()

        columnCount = if (prefs.isMobile()) 5 else 6

        // The M3U path expects the session model to be a LiveChannel and other logins a Vod, so
        // the type chosen in onCreate must match the login type. Passing null media info renders
        // from the model's own fields straight away.
        if (connectionModel?.loginType == PSLoginType.M3U) {
            bindLiveChannel(baseModel as LiveChannel, null)
        } else {
            bindVod(baseModel as Vod, null)
        }

        // M3U fetches no remote details, so the progress dialog closes at once. The favourite
        // lookup redraws the icon whenever its callback fires.
        if (connectionModel?.loginType == PSLoginType.M3U) {
            PurpleSDK.db.liveTv().isFavourite(movieId) { value ->
                isFavourite = value
                updateFavouriteIcon()
            }
            dismissProgress()
        } else {
            PurpleSDK.db.vod().isFavourite(movieId) { value ->
                isFavourite = value
                updateFavouriteIcon()
            }
            // The dialog stays up until mediaInfoLiveData emits. Related items are requested only
            // when the Vod has a category id.
            seriesViewModel.loadVodDetail(movieId)
            (baseModel as Vod).categoryId?.let {
                seriesViewModel.loadRelated(it, columnCount)
            }
        }

        // Starting focus on Play lets a D-pad user start playback without moving through the
        // screen first.
        binding.play.requestFocus()
    }

    private fun observeViewModel() {
        seriesViewModel.mediaInfoLiveData.observe(this) { info ->
            mediaInfo = info
            // Stores the details in the session, then binds the Vod again with them, replacing the
            // placeholder texts from the first render.
            SessionManager.getInstance().setMediaInfo(mediaInfo)
            dismissProgress()
            mediaInfo?.let { bindVod(baseModel as Vod, it) }
        }
        seriesViewModel.relatedLiveData.observe(this) { list ->
            val items = ArrayList(list?.filterNot { (it as Vod).streamId == movieId }!!)
            setRelatedList(items)
        }
    }

    private fun setClickListeners() {
        ViewUtils.setOnClick(binding.imgBack) {
            this.onBackPressedDispatcher.onBackPressed()
        }
        ViewUtils.setOnClick(binding.playas) {
            //  player intent
            val playIntent = Intent(Intent.ACTION_VIEW)

            // An M3U live stream uses movieId itself as the URL. Every other case builds a movie
            // URL from the id, the Vod's container extension and any media info loaded so far.
            val url = if (connectionModel?.loginType == PSLoginType.M3U) {
                if (streamType == PSStreamType.LIVE) {
                    movieId
                } else {
                    PurpleSDK.getMovieUrl(
                        movieId,
                        (baseModel as Vod).containerExtension,
                        mediaInfo
                    )
                }
            } else {
                com.dorvobex.purplesdk.sdkcore.PurpleSDK.getMovieUrl(
                    movieId,
                    (baseModel as Vod).containerExtension,
                    mediaInfo
                )
            }

            playIntent.setDataAndType(Uri.parse(url), "video/*")


            // Using PackageManager to list all apps that match the intent
            val allApps = packageManager.queryIntentActivities(
                playIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )

            // A match on the package name checked here shows the no-player toast. It does not stop
            // the chooser below from opening when the list is not empty.
            for (app in allApps) {
                if (app.activityInfo.packageName == "com.amazon.dummy.gallery") {
                    ToastUtils.showToast(this, getString(R.string.no_player_found))
                }
            }

            if (allApps.isNotEmpty()) {
                // Display chooser dialog to select the player
                startActivity(Intent.createChooser(playIntent, "Complete action using"))
            } else {
                ToastUtils.showToast(this, getString(R.string.no_player_found))
            }
        }
        ViewUtils.setOnClick(binding.fav) {
            // Sends the inverted flag. On success the local flag flips; on error it stays as it
            // was. In both cases the icon is redrawn and a LIVE or VOD update is published.
            if (connectionModel?.loginType == PSLoginType.M3U) {
                // Handle Live TV Favourites
                PurpleSDK.updateFavourite()
                    .setRequiredParams(PSContentType.LIVE_TV, movieId, !isFavourite)
                    .onSuccessResponse { _, _ ->
                        isFavourite = !isFavourite
                        updateFavouriteIcon()
                        publishFavouriteUpdate("LIVE")
                    }
                    .onErrorResponse {
                        // fallback update
                        updateFavouriteIcon()
                        publishFavouriteUpdate("LIVE")
                    }
                    .execute()
            } else {
                PurpleSDK.updateFavourite()
                    .setRequiredParams(PSContentType.MOVIE, movieId, !isFavourite)
                    .onSuccessResponse { _, _ ->
                        isFavourite = !isFavourite
                        updateFavouriteIcon()
                        publishFavouriteUpdate("VOD")
                    }
                    .onErrorResponse {
                        // fallback update
                        updateFavouriteIcon()
                        publishFavouriteUpdate("VOD")
                    }
                    .execute()
            }
        }
        ViewUtils.setOnClick(binding.play) {
            // With an M3U login, the channel is launched with its stream id as the URL and the
            // live TV player preference. Otherwise the movie URL is built and the movie player
            // preference is used. Both fall back to the built-in Exo player label when the
            // preference is unset.
            if (connectionModel?.loginType == PSLoginType.M3U) {
                val channel = baseModel as LiveChannel
                val selectedPlayer = Prefs.getString(
                    PrefKeys.KEY_USER_SELECTED_PLAYER_LIVETV,
                    AppConstants.FileConstants.BUILT_IN_EXO_PLAYER_LABEL
                )
                val playerModel = PlayerModel(
                    channel.name,
                    channel.streamId,
                    channel.userAgent,
                    selectedPlayer,
                    resources.getString(R.string.live_tv),
                    mediaInfo?.plot
                )
                // The stream type string tells the launcher which kind of model follows. An empty
                // string is passed when the stream id is null.
                ToastUtils.launchPlayer(
                    this,
                    PSStreamType.LIVE.toString(),
                    channel,
                    playerModel,
                    channel.streamId ?: "",
                    0
                )
            } else {
                val vod = baseModel as Vod
                val playerModel = PlayerModel(
                    vod.name,
                    PurpleSDK.getMovieUrl(vod.streamId, vod.containerExtension, mediaInfo),
                    vod.userAgent,
                    Prefs.getString(PrefKeys.KEY_SETTINGS_PLAYER_FOR_MOVIE, AppConstants.FileConstants.BUILT_IN_EXO_PLAYER_LABEL),
                    resources.getString(R.string.movies),
                    mediaInfo?.plot
                )
                // Mirrors the live branch, but passes the Vod and the VOD type string, so the
                // launcher receives a movie model with a built URL.
                ToastUtils.launchPlayer(
                    this,
                    PSStreamType.VOD.toString(),
                    vod,
                    playerModel,
                    vod.streamId ?: "",
                    0
                )
            }
        }

    }

    /**
     * Stores the picked model in the session first, because the new instance reads it back in
     * onCreate. No STREAM_TYPE extra is added, so the new screen opens as VOD, and finish removes
     * this instance from the back stack.
     */
    private fun onModelSelected(model: BaseModel) {
        SessionManager.getInstance().setSelectedModel(model)
        ToastUtils.launchVODMovieDetailActivity(this) {
            putExtra("MOVIE_ID", (model as Vod).streamId)
        }
        finish()
    }

    /**
     * The text switches between add and remove wording. The marker image is shown only while the
     * item is a favourite.
     */
    private fun updateFavouriteIcon() {
        binding.fav.text =
            if (isFavourite) resources.getString(R.string.remove_from_favourites) else resources.getString(R.string.add_to_favourites)
        binding.ivFav.visibility =
            if(isFavourite)   View.VISIBLE    else View.GONE
    }

    /**
     * Builds a non-enabled adapter over the non-null models and stores it, replacing any earlier
     * one. Exactly one of two grids is shown, by device type.
     */
    private fun setRelatedList(models: ArrayList<BaseModel?>?) {
        val adapter = MovieSeriesListAdapter(
            isEnabled = false, movieSeriesList = ArrayList(models.orEmpty().filterNotNull()),
            { index, _ ->
                focusedIndex = index
            }, { onModelSelected(it) }, { _, _ -> })
        AppLog.logWithTag(TAG, "setObserver >> category set adapter")
        this.adapter = adapter
        if (prefs.isMobile()) {
            binding.relatedmobile.visibility = View.VISIBLE
            binding.related.visibility = View.GONE
        } else {
            binding.relatedmobile.visibility = View.GONE
            binding.related.visibility = View.VISIBLE
        }
        // On mobile, relatedmobile gets setGridColumns with equal spacing on both axes. Otherwise,
        // related is set up as a vertical grid with matching vertical and horizontal spacing.
        if (prefs.isMobile()) {
            binding.relatedmobile.setGridColumns(columnCount)
            binding.relatedmobile.setGridSpacing(
                columnCount,
                dpFromDimension(resources.getDimension(R.dimen.grid_spacing_mobile)),
                dpFromDimension(resources.getDimension(R.dimen.grid_spacing_mobile))
            )
            binding.relatedmobile.adapter = this.adapter
        } else {
            binding.related.setVerticalGridColumns(columnCount)
            binding.related.setVerticalSpacing(
                dpFromDimension(
                    resources.getDimension(R.dimen.grid_spacing)
                )
            )
            binding.related.setHorizontalSpacing(
                dpFromDimension(
                    resources.getDimension(R.dimen.grid_spacing)
                )
            )
            binding.related.adapter = this.adapter
        }
    }

    /**
     * Called from setupDetail with null media info, which takes the channel branch. When media
     * info is given, the backdrop, rating and all four labels come from it instead.
     */
    private fun bindLiveChannel(channel: LiveChannel?, mediaInfoModel: MediaInfoModel?) {
        if (mediaInfoModel != null) {
            ViewUtils.loadImage(
                binding.cover,
                mediaInfoModel.backdrop_path,
                R.drawable.placeholder,
                R.drawable.placeholder
            )
            binding.name.text =
                mediaInfoModel.name

            val rating = halveAndFormat(mediaInfoModel.rating)
            binding.rating.rating = rating.toFloat()

            binding.plot.text = ViewUtils.formatLabel(
                resources.getString(R.string.description),
                mediaInfoModel.plot ?: resources.getString(R.string.not_available)
            )
            binding.cast.text = ViewUtils.formatLabel(
                resources.getString(R.string.cast),
                mediaInfoModel.casts ?: resources.getString(R.string.not_available)
            )

            binding.director.text = ViewUtils.formatLabel(
                resources.getString(R.string.director),
                mediaInfoModel.director ?: resources.getString(R.string.not_available)
            )

            binding.genre.text = ViewUtils.formatLabel(
                resources.getString(R.string.genre),
                mediaInfoModel.genre ?: resources.getString(R.string.not_available)
            )
            return
        }

        channel?.let {
            ViewUtils.loadImage(
                binding.cover,
                it.streamIcon,
                R.drawable.placeholder,
                R.drawable.placeholder
            )
            binding.name.text =
                it.name

            // The channel branch sets no rating, so the bar is hidden. Plot, cast and genre show
            // the not-available text, and director shows directSource when present.
            binding.rating.visibility = View.GONE

            binding.plot.text = ViewUtils.formatLabel(
                resources.getString(R.string.description),
                resources.getString(R.string.not_available)
            )
            binding.cast.text = ViewUtils.formatLabel(
                resources.getString(R.string.cast),
                resources.getString(R.string.not_available)
            )
            binding.director.text = ViewUtils.formatLabel(
                resources.getString(R.string.director),
                it.directSource ?: resources.getString(R.string.not_available)
            )
            binding.genre.text = ViewUtils.formatLabel(
                resources.getString(R.string.genre),
                resources.getString(R.string.not_available)
            )
        }
    }

    /**
     * Runs twice for a Vod: once from setupDetail with null, and again when details arrive. The
     * cover always comes from the Vod's streamIcon, even when media info is present.
     */
    private fun bindVod(vod: Vod?, mediaInfoModel: MediaInfoModel?) {
        if (mediaInfoModel != null) {
            ViewUtils.loadImage(
                binding.cover,
                vod?.streamIcon,
                R.drawable.placeholder,
                R.drawable.placeholder
            )
            binding.name.text =
                mediaInfoModel.name

            // The rating goes through halveAndFormat and is converted with toFloat before it
            // reaches the rating bar.
            val rating = halveAndFormat(mediaInfoModel.rating)
            binding.rating.rating = rating.toFloat()

            binding.plot.text = ViewUtils.formatLabel(
                resources.getString(R.string.description),
                mediaInfoModel.plot ?: resources.getString(R.string.not_available)
            )
            binding.cast.text = ViewUtils.formatLabel(
                resources.getString(R.string.cast),
                mediaInfoModel.casts ?: resources.getString(R.string.not_available)
            )

            binding.director.text = ViewUtils.formatLabel(
                resources.getString(R.string.director),
                mediaInfoModel.director ?: resources.getString(R.string.not_available)
            )

            binding.genre.text = ViewUtils.formatLabel(
                resources.getString(R.string.genre),
                mediaInfoModel.genre ?: resources.getString(R.string.not_available)
            )
            return
        }

        vod?.let {
            ViewUtils.loadImage(
                binding.cover,
                it.streamIcon,
                R.drawable.placeholder,
                R.drawable.placeholder
            )
            binding.name.text =
                it.name
            // Without details, the Vod's own rating is shown the same way. Director and genre come
            // from the Vod when set, while plot and cast stay not available.
            val rating = halveAndFormat(it.rating)
            binding.rating.rating =
                rating.toFloat()
            binding.plot.text = ViewUtils.formatLabel(
                resources.getString(R.string.description),
                resources.getString(R.string.not_available)
            )
            binding.cast.text = ViewUtils.formatLabel(
                resources.getString(R.string.cast),
                resources.getString(R.string.not_available)
            )
            binding.director.text = ViewUtils.formatLabel(
                resources.getString(R.string.director),
                it.directSource ?: resources.getString(R.string.not_available)
            )
            binding.genre.text = ViewUtils.formatLabel(
                resources.getString(R.string.genre),
                it.genre ?: resources.getString(R.string.not_available)
            )
        }
    }

    /**
     * Subscribers get a Bundle with the updated flag set to true and the type LIVE or VOD. It is
     * sent after both the success and the error outcome of a toggle.
     */
    private fun publishFavouriteUpdate(type: String) {
        // Notify subscribers that a favourite has changed
        val eventParams = Bundle()
        eventParams.putBoolean("EVENT_BUS_FAV_UPDATED", true)
        eventParams.putString("EVENT_BUS_FAV_TYPE", type)
        EventBus.publish(eventParams)
    }
}
