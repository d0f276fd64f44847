/*
 * Shows one stream type (VOD, series or live) as a paged grid of items for a chosen category, with
 * a category sidebar, a sort dialog, a source-switch dialog and search and detail launches.
 * readStreamTypeExtra sets the stream type and its saved sort, then reloadContent asks for data.
 * showContentFor builds the list view once, as a RecyclerView in TV mode or a VerticalGridView
 * otherwise, and requests the current page from playlistRepository. LiveData observers route
 * arriving pages into appendPage, which builds a new adapter or appends to the current one. The
 * paging fields are shared by the scroll listener, the observers and appendPage, so resetPaging
 * must run before any reload caused by a category, sort or source change.
 */
package com.alletec.player.presentation.movie_series_list

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.CategoryAdapter
import app.base.BaseActivity
import app.binding.MovieSeriesListBinding
import constants.PrefKeys
import app.extensions.ContextResources
import app.extensions.getSortOptionLabel
import app.extensions.isSystemCategory
import app.extensions.parseSortOption
import app.extensions.ToastUtils
import app.extensions.launchMovieSeriesListActivity
import app.extensions.launchSearchMovieSeriesListActivity
import app.extensions.launchVODMovieDetailActivity
import app.extensions.launchVODSeriesDetailActivity
import app.extensions.dpFromDimension
import app.extensions.preloadItems
import app.extensions.setGridColumns
import app.extensions.setGridSpacing
import app.extensions.ViewUtils.setOnClick
import app.extensions.setPaddingWithDefaults
import app.extensions.setVerticalGridColumns
import app.viewmodel.CategoryViewModel
import com.example.purpleiptv.AppResources
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.BaseModel
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.dorvobex.purplesdk.sdkmodels.models.Vod
import com.dorvobex.purplesdk.sdknums.PSSortOption
import com.dorvobex.purplesdk.sdknums.PSStreamType
import app.extensions.ViewUtils
import com.alletec.player.models.CustomModel
import com.alletec.player.presentation.shared.viewmodels.ContentSearchViewModel
import com.alletec.player.utils.AppLog
import com.alletec.player.utils.EventBus
import com.alletec.player.utils.Prefs
import com.alletec.player.utils.SessionManager
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MovieSeriesListActivity : BaseActivity() {

    // ─── View binding ──────────────────────────────────────────────────────────
    private lateinit var binding: MovieSeriesListBinding

    // ─── Adapters ──────────────────────────────────────────────────────────────
    private var categoryAdapter: CategoryAdapter?      = null
    /**
     * Replaced by a fresh instance in setContentAdapter on every non-append load; appendPage only
     * adds rows to it while a next-page fetch is pending.
     */
    private var contentAdapter:  MovieSeriesListAdapter? = null

    // ─── ViewModels ────────────────────────────────────────────────────────────
    private val contentViewModel: ContentSearchViewModel by viewModel()
    /**
     * A MovieSeriesViewModel whose loadVodList, loadSeriesList and loadLiveList results arrive on
     * its items LiveData, observed in observeViewModels.
     */
    private val playlistRepository: MovieSeriesViewModel by viewModel()
    /**
     * Used for refreshData from the refresh button and for sourceChanged, which triggers a paging
     * reset and a full reload.
     */
    private val categoryViewModel: CategoryViewModel by viewModel()

    // ─── State ─────────────────────────────────────────────────────────────────
    private var streamType: PSStreamType = PSStreamType.VOD
    /**
     * "All" is the default and the only category for which the scroll listener fetches more pages.
     * For the custom sidebar entries the id is the entry title, such as "Favorites".
     */
    private var categoryId:   String     = "All"
    /**
     * Raw name used for the header text through setCategoryTitle and for hiding the newest-first
     * sort option.
     */
    private var categoryName: String     = "All"
    /**
     * Passed as the query to contentViewModel.search when the totalCount observer reports rows.
     */
    private var searchQuery:  String     = ""
    /**
     * Restored from preferences in readStreamTypeExtra and overwritten whenever Done is pressed in
     * the sort dialog.
     */
    private var sortOption:   PSSortOption = PSSortOption.RECENTLY_ADDED
    /**
     * Sidebar source list. It is rebuilt from each non-empty categories emission, then gets the
     * three custom entries prepended.
     */
    private var allItems:     ArrayList<BaseModel>? = null

    // ─── Grid references ───────────────────────────────────────────────────────
    private var rvContentList:  RecyclerView?      = null
    private var vgvContentList: VerticalGridView?  = null

    // ─── Pagination state ──────────────────────────────────────────────────────
    private var currentPage      = 1
    /**
     * Together with loadingMore, it gates the scroll listener. It is cleared once the item count
     * has grown and set again right after a fetch is dispatched.
     */
    private var canLoadMore      = true
    /**
     * Number of 300-row pages, computed by the count observers. For example, 650 rows gives
     * ceil(650 / 300) = 3. Zero blocks further fetches.
     */
    private var totalPages       = 0
    private var pageSize         = 0
    /**
     * Adapter position of the focused item, reported by the adapter callback. -1 means nothing is
     * focused yet, which stops the scroll prefetch.
     */
    private var focusedPosition  = -1
    /**
     * Position reported by the VerticalGridView's child-selection listener; it is only set in
     * non-TV mode.
     */
    private var focusedRow: Int    = -1
    /**
     * This field and the next three are scratch values written by the scroll listener and zeroed
     * by resetPaging.
     */
    private var visibleChildCount   = 0
    private var totalItemCount      = 0
    private var prefetchStart       = 0
    private var previousItemCount   = 0
    /**
     * Set only by the scroll listener after dispatching a fetch. appendPage reads it to choose
     * append over replace, then clears it.
     */
    private var loadingMore         = false
    /**
     * Only ever cleared and nulled, in resetPaging.
     */
    private var cachedItems: ArrayList<BaseModel>? = null

    // ══════════════════════════════════════════════════════════════════════════
    //region ── Lifecycle ───────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = MovieSeriesListBinding.inflate(layoutInflater)
        setContentViewWithLogo(binding.root)
        // The progress dialog stays up until setContentAdapter or one of the observers dismisses
        // it.
        showProgressDialog()

        // Starts a load before the observers are registered. LiveData hands its latest value to an
        // observer once it becomes active, so results that arrive before the observers are added
        // are still delivered.
        readStreamTypeExtra()
        observeViewModels()
        bindClickListeners()
        // Starts collecting app-wide events for the lifetime of the activity's lifecycle scope.
        eventRefreshNumber()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only key-down actions are handled; every other case falls through to the default
        // handling at the end.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                // While the sidebar is open, Back only closes it and is consumed. With the sidebar
                // closed, Back reaches the default handler.
                KeyEvent.KEYCODE_BACK ->
                    if (binding.baseNavlayout.isVisible) { binding.baseNavlayout.isVisible = false; return true }

                // Closes the open sidebar and hands focus to the content frame, consuming the key.
                KeyEvent.KEYCODE_DPAD_RIGHT -> if (binding.baseNavlayout.isVisible) {
                    binding.baseNavlayout.isVisible = false
                    binding.frameList.requestFocus()
                    return true
                }

                // The result of focusContentGrid is ignored here, so the key still reaches the
                // default handler even after focus moves.
                KeyEvent.KEYCODE_DPAD_UP ->
                    if (binding.baseNavlayout.isGone) focusContentGrid()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /** Moves focus to the categories button when the grid has focus and the selection is in its first row. */
    fun focusContentGrid(): Boolean =
        if ((if (isTvMode) focusedPosition else focusedRow) < 6 && ((if (isTvMode) rvContentList else vgvContentList)?.hasFocus() ?: true)) {
            binding.imgCategories.requestFocus()
        } else false

    //endregion ──────────────────────────────────────────────────────────────────────────────────────

    // ══════════════════════════════════════════════════════════════════════════
    //region ── Observers ────────────────────────────────────────────────────────────

    private fun observeViewModels() {

        // Content rows loaded for the current category
        playlistRepository.items.observe(this) { items ->
            AppLog.logWithTag(TAG, "setObserver >> category get channels list = ${items?.size}")
            // A non-empty page goes through paging. A null or empty result installs an empty
            // adapter, which also dismisses the progress dialog.
            if (!items.isNullOrEmpty()) appendPage(items) else setContentAdapter(ArrayList())
        }

        // Search row count changed
        contentViewModel.totalCount.observe(this) { total ->
            AppLog.log("check queries >> getTotalSearchChannel Count=$total")
            // Null emissions are ignored. A zero or negative total shows the placeholder, stops
            // paging and clears the grid.
            if (total == null) return@observe
            if (total <= 0) {
                dismissProgress(); showNoData(true)
                totalPages = 0; setContentAdapter(ArrayList())
                return@observe
            }
            showNoData(false)
            // Pages hold 300 rows, so a total of 301 gives 2 pages.
            totalPages = Math.ceil(total.toDouble() / 300).toInt()
            // Requests the current page; the rows come back through the searchResults observer.
            contentViewModel.search(searchQuery, streamType, currentPage, categoryId, sortOption)
        }

        // Live count changed
        contentViewModel.filteredCount.observe(this) { total ->
            if (total == null) return@observe
            // Only updates the placeholder and the page count. Unlike totalCount, this observer
            // starts no load.
            if (total <= 0) {
                showNoData(true)
                totalPages = 0
            } else {
                showNoData(false)
                totalPages = Math.ceil(total.toDouble() / 300).toInt()
            }
        }

        // Category list loaded
        contentViewModel.categories.observe(this) { items ->
            dismissLoader()
            // An empty or null list leaves the sidebar's previous entries in place.
            if (items.isNullOrEmpty()) return@observe
            // Copied so the custom entries can be prepended without changing the emitted list.
            allItems = ArrayList(items)
            when (streamType) {
                // Looks up the total and favourite counts in two nested callbacks before the
                // custom entries are added. Live favourites use searchAndSortByFavoriteCount
                // instead of getFavoriteCount. Other stream types add nothing.
                PSStreamType.VOD -> PurpleSDK.db.vod().searchAndSortCount { vodCount ->
                    PurpleSDK.db.vod().getFavoriteCount { favCount ->
                        appendCustomCategories(vodCount, favCount)
                    }
                }
                PSStreamType.SERIES -> PurpleSDK.db.series().searchAndSortCount { seriesCount ->
                    PurpleSDK.db.series().getFavoriteCount { favCount ->
                        appendCustomCategories(seriesCount, favCount)
                    }
                }
                PSStreamType.LIVE -> PurpleSDK.db.liveTv().searchAndSortCount { totalCount ->
                    PurpleSDK.db.liveTv().searchAndSortByFavoriteCount { favCount ->
                        appendCustomCategories(totalCount, favCount)
                    }
                }
                else -> {}
            }

        }

        // Fresh search data loaded
        contentViewModel.searchResults.observe(this) { items ->
            AppLog.log("check queries >> getSearchChannelData size=${items.size}")
            // With no results, the placeholder is shown and the existing adapter, if any, is
            // emptied in place. No new adapter is built.
            if (items.isEmpty()) {
                showNoData(true)
                totalPages = 0
                contentAdapter?.replaceItems(items)
            }else{
                // Non-empty results follow the same append-or-replace path as the category pages.
                appendPage(items)
            }
        }

        // Source data refreshed
        categoryViewModel.sourceChanged.observe(this) {
            // Paging must be reset first, or the reload would request a stale page number and
            // append to the old rows.
            resetPaging()
            reloadContent()
        }
    }

    //endregion ───────────────────────────────────────────────────────────────────────────────────

    // ══════════════════════════════════════════════════════════════════════════
    //region ── Click listeners ──────────────────────────────────────────────────────────

    private fun bindClickListeners() {
        // A click opens the sidebar only when it is hidden. Closing happens through Back, D-pad
        // right, the main view or a content click.
        setOnClick(binding.imgCategories){
            if(binding.baseNavlayout.isGone){
                binding.baseNavlayout.visibility = View.VISIBLE
                // The sidebar adapter is built once, from a copy of allItems at that moment. Later
                // changes reach it only through setItems in appendCustomCategories.
                if (categoryAdapter == null){
                    // The selection callback hides the sidebar and shows progress before the new
                    // category's rows are counted.
                    categoryAdapter = CategoryAdapter(this@MovieSeriesListActivity, isTvMode, ArrayList(allItems ?: emptyList()), categoryId) { selected ->
                        binding.baseNavlayout.visibility = View.GONE
                        showProgressDialog()
                        // Each model type supplies its own name and id, with null fields falling
                        // back to "All". For CustomModel the title serves as both, so picking
                        // Favorites sets the id to "Favorites".
                        val (name, id) = when (selected) {
                            is LiveChannel -> (selected.categoryName ?: "All") to (selected.categoryId ?: "All")
                            is Vod         -> (selected.categoryName ?: "All") to (selected.categoryId ?: "All")
                            is Series      -> (selected.categoryName ?: "All") to (selected.categoryId ?: "All")
                            is CustomModel -> (selected.title ?: "All")        to (selected.title ?: "All")
                            else           -> "All" to "All"
                        }
                        categoryName = name; categoryId = id
                        categoryAdapter?.setSelected(categoryId)
                        setCategoryTitle(categoryName)
                        // Reset before counting so the count observer's search starts from page 1.
                        resetPaging()
                        // Counts with an empty query. The totalCount observer then sets totalPages
                        // and runs the search whose results are paged into the grid.
                        contentViewModel.countTotal("", streamType, categoryId)
                    }

                    // Non-TV mode shows the sidebar in the single-column, non-looping
                    // VerticalGridView. TV mode uses the plain RecyclerView with a linear layout.
                    // The unused list is hidden in each case.
                    if (!isTvMode){
                        binding.rvList.visibility = View.GONE
                        binding.vgvList.visibility = View.VISIBLE
                        binding.vgvList.setNumColumns(1)
                        binding.vgvList.setLoop(false)
                        binding.vgvList.setPreserveFocusAfterLayout(true)
                        binding.vgvList.adapter = categoryAdapter
                    }else{
                        binding.vgvList.visibility = View.GONE
                        binding.rvList.visibility = View.VISIBLE
                        binding.rvList.layoutManager = LinearLayoutManager(this)
                        binding.rvList.adapter = categoryAdapter
                    }
                }

                // Focus goes into whichever sidebar list is visible, on every opening, including
                // when the adapter already exists.
                if (!isTvMode) binding.vgvList.requestFocus() else binding.rvList.requestFocus()
            }
        }
        setOnClick(binding.swap) { showSourceDialog() }
        setOnClick(binding.refresh) {
            // Only the progress dialog is shown here; the reload runs when sourceChanged emits.
            showProgressDialog(resources.getString(AppResources.StringRes.refreshing))
            when (streamType) {
                PSStreamType.VOD    -> categoryViewModel.refreshData(PSStreamType.VOD)
                // Refreshing series also hides the source-switch button.
                PSStreamType.SERIES -> { categoryViewModel.refreshData(PSStreamType.SERIES); binding.swap.isVisible = false }
                PSStreamType.LIVE   -> categoryViewModel.refreshData(PSStreamType.LIVE)
                else                -> {}
            }
        }
        // Each stream type reads its own saved sort label, defaulting to the recently-added label
        // when nothing is saved.
        binding.navOverlay.setOnClickListener {
            if (streamType == PSStreamType.VOD) {
                showSortDialog(Prefs.getString(PrefKeys.KEY_MOVIES_SORT_OPTION,
                    PSSortOption.RECENTLY_ADDED.getSortOptionLabel(this)))
            }
            if (streamType == PSStreamType.SERIES) {
                showSortDialog(Prefs.getString(PrefKeys.KEY_SERIES_SORT_OPTION,
                    PSSortOption.RECENTLY_ADDED.getSortOptionLabel(this)))
            }
            if (streamType == PSStreamType.LIVE) {
                showSortDialog(Prefs.getString(PrefKeys.KEY_LIVE_SORT_OPTION,
                    PSSortOption.RECENTLY_ADDED.getSortOptionLabel(this)))
            }
        }
        setOnClick(binding.search){
            // Opens search with the current stream type so it searches the same kind of content.
            ToastUtils.launchSearchMovieSeriesListActivity(this) {
                putExtra("STREAM_TYPE", streamType)
            }
        }
        // Tapping the main area closes the sidebar.
        setOnClick(binding.main) { binding.baseNavlayout.isVisible = false }
    }

    //endregion ───────────────────────────────────────────────────────────────────────────────────

    // ══════════════════════════════════════════════════════════════════════════
    //region ── Dialogs ──────────────────────────────────────────────────────────────────────

    /**
     * Lets the user switch between VOD and Series.
     * Selecting the already-active source shows a toast;
     * selecting the other source opens the list for that source and closes this one.
     */
    fun showSourceDialog() {
        // Closes the sidebar so it is not left open behind the dialog.
        if (binding.baseNavlayout.isVisible) binding.baseNavlayout.visibility = View.GONE

        Dialog(this, AppResources.StyleRes.DialogTheme).apply {
            setContentView(AppResources.LayoutIds.dialog_source)
            // checkNotNull throws if the dialog has no window.
            checkNotNull(window).setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val imgVod    = findViewById<ImageView>(AppResources.Ids.img_movies)
            val imgSeries = findViewById<ImageView>(AppResources.Ids.img_series)

            (streamType == PSStreamType.VOD).apply {
                imgVod.isSelected    = this
                imgSeries.isSelected = !this
            }

            imgVod.setOnClickListener {
                dismiss()
                // Switching source opens a new list activity for the other type and finishes this
                // one, so the two do not stack.
                if (streamType != PSStreamType.VOD) {
                    imgSeries.isSelected = false
                    imgVod.isSelected = true
                    this@MovieSeriesListActivity.launchMovieSeriesListActivity {
                        putExtra("STREAM_TYPE", PSStreamType.VOD)
                    }
                    finish()
                } else {
                    // Picking the active source only confirms it with a toast.
                    imgVod.isSelected = true
                    ToastUtils.showToast(this@MovieSeriesListActivity, resources.getString(AppResources.StringRes.already_on_movies))
                }
            }

            imgSeries.setOnClickListener {
                dismiss()
                if (streamType != PSStreamType.SERIES) {
                    imgSeries.isSelected = true
                    imgVod.isSelected = false
                    this@MovieSeriesListActivity.launchMovieSeriesListActivity {
                        putExtra("STREAM_TYPE", PSStreamType.SERIES)
                    }
                    finish()
                } else {
                    imgSeries.isSelected = true
                    ToastUtils.showToast(this@MovieSeriesListActivity, resources.getString(AppResources.StringRes.already_on_series))
                }
            }

            // Both images get the same effect, since the two focus helpers have identical bodies.
            imgVod.setOnFocusChangeListener { v, hasFocus -> applyFocusHighlight(v, hasFocus) }
            imgSeries.setOnFocusChangeListener { v, hasFocus -> applyFocusDimming(v, hasFocus) }

            // The listener returns false so the touch still produces the click handled above.
            imgVod.setOnTouchListener { v, evt -> handleTouchAction(evt, v); false }
            imgSeries.setOnTouchListener { v, evt -> handleTouchAction(evt, v); false }
            show()
        }
    }

    /**
     * Shows the sort-order picker for the current stream type.
     * The newest-first option is hidden for Favorites, Recently Watched and Recently Added.
     */
    fun showSortDialog(currentSort: String) {
        // Hides the sidebar before showing the dialog, as in showSourceDialog.
        if (binding.baseNavlayout.isVisible) binding.baseNavlayout.visibility = View.GONE
        // The saved label is turned back into an option to preselect a row and to detect whether
        // the choice changed.
        val currentSortOption =
        parseSortOption(
        currentSort,
        this@MovieSeriesListActivity)
        Dialog(this, AppResources.StyleRes.DialogTheme).apply {
            setContentView(AppResources.LayoutIds.dialog_sort)
            checkNotNull(window).setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val llRecentlyAdded = findViewById<View>(AppResources.Ids.ll_recently_added) as LinearLayout
            val llAtoZ          = findViewById<View>(AppResources.Ids.ll_a_to_z) as LinearLayout
            val llZtoA          = findViewById<View>(AppResources.Ids.ll_z_to_a) as LinearLayout
            val llNewest        = findViewById<View>(AppResources.Ids.ll_newest) as LinearLayout
            val txtDone         = findViewById<View>(AppResources.Ids.txt_done) as TextView
            val txtCancel       = findViewById<View>(AppResources.Ids.txt_cancel) as TextView

            // The newest-first row is hidden for these three category names, compared against the
            // raw categoryName.
            llNewest.visibility =
                if (categoryName != "Favorites" && categoryName != "Recently Watched" && categoryName != "Recently Added") View.VISIBLE
                else View.GONE

            // Preselects the row of the current sort. Any other parsed value leaves every row
            // unselected.
            when (currentSortOption) {
            PSSortOption.AtoZ -> llAtoZ.isSelected               = true
            PSSortOption.ZtoA -> llZtoA.isSelected               = true
            PSSortOption.RECENTLY_ADDED -> llRecentlyAdded.isSelected = true
            PSSortOption.NEWEST_TO_OLDEST -> llNewest.isSelected        = true
            else -> {}
            }

            // Stays empty until a row is clicked. Pressing Done with no click then just closes the
            // dialog and keeps the current sort.
            var selectedSortBy = ""

            // Each row click stores its label and selects only that row.
            llRecentlyAdded.setOnClickListener {selectedSortBy = PSSortOption.RECENTLY_ADDED.getSortOptionLabel(
                this@MovieSeriesListActivity
            )
                llRecentlyAdded.isSelected = true
                llAtoZ.isSelected          = false
                llZtoA.isSelected          = false
                llNewest.isSelected        = false
            }
            llAtoZ.setOnClickListener {
                selectedSortBy = PSSortOption.AtoZ.getSortOptionLabel(
                this@MovieSeriesListActivity
                )
                llAtoZ.isSelected          = true
                llRecentlyAdded.isSelected = false
                llZtoA.isSelected          = false
                llNewest.isSelected        = false
            }
            llZtoA.setOnClickListener {
                selectedSortBy = PSSortOption.ZtoA.getSortOptionLabel(
                this@MovieSeriesListActivity
                )
                llZtoA.isSelected          = true
                llRecentlyAdded.isSelected = false
                llAtoZ.isSelected          = false
                llNewest.isSelected        = false
            }
            llNewest.setOnClickListener {
                selectedSortBy = PSSortOption.NEWEST_TO_OLDEST.getSortOptionLabel(
                this@MovieSeriesListActivity
                )
                llNewest.isSelected        = true
                llRecentlyAdded.isSelected = false
                llAtoZ.isSelected          = false
                llZtoA.isSelected          = false
            }

            txtCancel.setOnClickListener { dismiss() }
            txtDone.setOnClickListener {
                // Nothing was clicked, so the dialog closes with no reload.
                if (selectedSortBy.isEmpty()) { dismiss(); return@setOnClickListener }
                // Only persist when the choice actually changed
                if (parseSortOption(
                        selectedSortBy,
                        this@MovieSeriesListActivity
                    ) != currentSortOption
                ) {
                    // SERIES and any other type besides VOD and LIVE share the series key.
                    val prefKey = when (streamType) {
                        PSStreamType.VOD  -> PrefKeys.KEY_MOVIES_SORT_OPTION
                        PSStreamType.LIVE -> PrefKeys.KEY_LIVE_SORT_OPTION
                        else              -> PrefKeys.KEY_SERIES_SORT_OPTION
                    }
                    // The label, not the enum, is stored; readStreamTypeExtra and the sort-button
                    // handler parse it back.
                    Prefs.putString(prefKey, selectedSortBy)
                }
                // Applied even when the same option was chosen again, and the content is still
                // reloaded.
                sortOption = parseSortOption(
                    selectedSortBy,
                    this@MovieSeriesListActivity
                )
                dismiss()
                resetPaging()
                showProgressDialog()
                // Passing false skips the category reload, since sorting does not change the
                // sidebar.
                reloadContent(false)
            }

            show()
        }
    }

    //endregion ───────────────────────────────────────────────────────────────────────────────────

    // ══════════════════════════════════════════════════════════════════════════
    //region ── Detail activity launch ───────────────────────────────────────────────────────

    private fun launchDetail(model: BaseModel) {
        // The selected model is handed to SessionManager before each launch. Each branch casts the
        // model to the class matching streamType.
        if (streamType == PSStreamType.VOD) {
            SessionManager.getInstance().setSelectedModel(model)
            ToastUtils.launchVODMovieDetailActivity(this) { putExtra("MOVIE_ID", (model as Vod).streamId) }
        } else if (streamType == PSStreamType.LIVE) {
            SessionManager.getInstance().setSelectedModel(model)
            // Live items open the same detail activity as movies, with the stream type added as an
            // extra.
            ToastUtils.launchVODMovieDetailActivity(this) {
                putExtra("MOVIE_ID", (model as LiveChannel).streamId)
                putExtra("STREAM_TYPE", PSStreamType.LIVE)
            }
        } else {
            SessionManager.getInstance().setSelectedModel(model)
            this.launchVODSeriesDetailActivity { putExtra("SERIES_ID", (model as Series).seriesId) }
        }
    }

    //endregion ───────────────────────────────────────────────────────────────────────────────────

    // ══════════════════════════════════════════════════════════════════════════
    //region ── Pagination ───────────────────────────────────────────────────────────────────

    /**
     * Adds a scroll listener to the vertical grid that requests the next page
     * when the "All" category is shown and the focus nears the end of the list.
     */
    private fun attachScrollListener() {
        // Pagination only applies to the non-TV VerticalGridView; the TV RecyclerView gets no
        // listener.
        if (!isTvMode) {
            vgvContentList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rv, dx, dy)
                    AppLog.logWithTag("SCROLL_TV", "OUT TOP " + categoryId)
                    // Only the "All" category is paged here. Other categories show only the pages
                    // delivered by the observers.
                    if (categoryId != "All") return
                    val layoutManager = vgvContentList!!.layoutManager ?: return
                    visibleChildCount = rv.childCount

                    totalItemCount = layoutManager.itemCount

                    // Half a screen of children before the focused item, floored at 0. For
                    // example, focus 120 with 24 children gives 108.
                    prefetchStart  = (focusedPosition - (visibleChildCount / 2)).coerceAtLeast(0)
                    // The first scroll after the item count grows clears canLoadMore and records
                    // that count. This arms the prefetch check below.
                    if (canLoadMore && totalItemCount > previousItemCount) { canLoadMore = false; previousItemCount = totalItemCount }

                    // Continuing the example, 300 items with focus 120 gives 300 − 120 = 180 ≤ 108
                    // + 24 + 50 = 182, so a fetch starts. Focus 100 gives 200 ≤ 162, which is
                    // false. It also needs pages left and no fetch already pending.
                    val nearEnd = !loadingMore && !canLoadMore
                            && focusedPosition != -1
                            && totalItemCount - focusedPosition <= prefetchStart + visibleChildCount + 50
                            && currentPage <= totalPages
                    // loadingMore makes appendPage append the result, and canLoadMore blocks
                    // another fetch until the item count grows again.
                    if (nearEnd) { fetchNextPage(); canLoadMore = true; loadingMore = true }
                }

            })
        }
    }

    /** Dispatches a fetch for the next page based on the active stream type. */
    private fun fetchNextPage() {
        // Without a host context no request is made, and loadingMore stays set.
        if (getHostContext() == null) return
        // currentPage was already advanced by appendPage, so this asks for the page after the last
        // one shown.
        when (streamType) {
            PSStreamType.VOD    -> playlistRepository.loadVodList(isTvMode, categoryId, currentPage, "")
            PSStreamType.SERIES -> playlistRepository.loadSeriesList(isTvMode, categoryId, currentPage, "")
            PSStreamType.LIVE   -> playlistRepository.loadLiveList(isTvMode, categoryId, currentPage, "")
            else -> {}
        }
    }


    /**
     * Resets all pagination state and clears the cached item list.
     * Called when the source data, the category or the sort order changes.
     */
    private fun resetPaging() {
        // focusedPosition and focusedRow are kept, so focus tracking continues across resets.
        currentPage     = 1
        canLoadMore     = true
        totalPages      = 0
        pageSize        = 0
        loadingMore     = false
        visibleChildCount = 0
        totalItemCount = 0
        prefetchStart = 0
        previousItemCount = 0
        cachedItems?.clear()
        cachedItems = null
    }

    /**
     * Feeds incoming page data into the content adapter: appends it while a
     * next page was requested, otherwise creates a new adapter with it.
     */
    private fun appendPage(list: List<BaseModel>) {

        AppLog.logWithTag(TAG, "setObserver >> category set up pagination  loadMore=$loadingMore")
        // The page counter advances on every arriving page, whether the page is appended or
        // replaces the list.
        currentPage++

        if (loadingMore) {
            // Both flags are cleared so the scroll listener can re-arm once the new items raise
            // the item count.
            loadingMore = false; canLoadMore = false
            AppLog.logWithTag(TAG, "setObserver >> category set up pagination list update in page")
            val oldCount = contentAdapter?.itemCount ?: 0
            contentAdapter?.appendItems(list)
            // The insert range starts at the old count. With 300 items present and 300 arriving,
            // positions 300 to 599 are announced.
            contentAdapter?.notifyItemRangeInserted(oldCount, list.size)
        } else {
            // The first page's size is recorded and the page replaces any previous adapter.
            pageSize     = list.size
            setContentAdapter(ArrayList(list))
        }
    }
    //endregion ───────────────────────────────────────────────────────────────────────────────────

    // ══════════════════════════════════════════════════════════════════════════
    //region ── Content loading ──────────────────────────────────────────────────────────────

    /**
     * Starts the search for the given stream type and, once the database reports
     * whether data exists, sets up the content list for it.
     */
    fun showContentFor(type: PSStreamType) {
        // Always counts the "All" category with no query. The filteredCount observer updates
        // totalPages and the no-data view from it.
        contentViewModel.countFiltered("", type, "All")
        // The database check runs asynchronously. The list is only set up once the callback
        // reports whether data exists for the type.
        when (type) {
            PSStreamType.VOD    -> PurpleSDK.db.isDataAvailable(PSStreamType.VOD) { isAvailable -> showVodContent(isAvailable) }
            PSStreamType.SERIES -> PurpleSDK.db.isDataAvailable(PSStreamType.SERIES) { isAvailable -> showSeriesContent(isAvailable) }
            PSStreamType.LIVE   -> PurpleSDK.db.isDataAvailable(PSStreamType.LIVE) { isAvailable -> showLiveContent(isAvailable) }
            else                -> {}
        }
    }


    /** Sets up the VOD content list and kicks off the first data load. */
    private fun showVodContent(show: Boolean) {
        // With no data, the loader is dismissed, the grid is hidden and no page is requested.
        if (!show) {
            dismissLoader(); vgvContentList?.isVisible = false; return
        }
        // TV mode builds a 6-column RecyclerView once and makes it the frame's only child. Later
        // calls only reapply the padding.
        if (isTvMode) {
            binding.frameList.setPaddingWithDefaults(left = ContextResources.dimenPx(this, AppResources.Dimens.frame_padding_list), right = ContextResources.dimenPx(this, AppResources.Dimens.frame_padding_list))
            if (rvContentList == null) {
                val context = getHostContext() ?: return
                rvContentList = RecyclerView(context).apply { clipChildren = false }
                rvContentList!!.clipToPadding = false
                rvContentList!!.isNestedScrollingEnabled = false
                rvContentList!!.setGridColumns(6)
                rvContentList!!.setGridSpacing(6, dpFromDimension(resources.getDimension(AppResources.Dimens.list_item_spacing)), dpFromDimension(resources.getDimension(AppResources.Dimens.list_item_spacing)))
                binding.frameList.removeAllViews(); binding.frameList.addView(rvContentList)
            }
        } else {
            // Non-TV mode keeps the frame's top and bottom padding and sets the left and right
            // grid padding.
            binding.frameList.setPadding(ContextResources.dimenPx(this, AppResources.Dimens.frame_padding_grid), binding.frameList.paddingTop, ContextResources.dimenPx(this, AppResources.Dimens.frame_padding_grid), binding.frameList.paddingBottom)
            if (vgvContentList == null) {
                val context = getHostContext() ?: return
                // The grid is created once. The scroll listener is attached inside this block, so
                // it is never attached twice.
                vgvContentList = VerticalGridView(context).apply { clipChildren = false }
                vgvContentList!!.clipToPadding = false
                vgvContentList!!.setVerticalGridColumns(6)
                vgvContentList!!.setVerticalSpacing(dpFromDimension(resources.getDimension(AppResources.Dimens.grid_item_spacing)))
                vgvContentList!!.setHorizontalSpacing(dpFromDimension(resources.getDimension(AppResources.Dimens.grid_item_spacing)))
                binding.frameList.removeAllViews(); binding.frameList.addView(vgvContentList)
                vgvContentList!!.requestFocus()
                attachScrollListener()
            }
        }

        // Requests currentPage, which is 1 after a reset.
        getHostContext()?.let {
            playlistRepository.loadVodList(isTvMode, categoryId, currentPage, "")
        }
    }

    /** Sets up the Series content list and kicks off the first data load. */
    private fun showSeriesContent(show: Boolean) {
        // Same setup as showVodContent; only the final request differs.
        if (!show) {
            dismissLoader(); vgvContentList?.isVisible = false; return
        }
        if (isTvMode) {
            binding.frameList.setPaddingWithDefaults(left = ContextResources.dimenPx(this, AppResources.Dimens.frame_padding_list), right = ContextResources.dimenPx(this, AppResources.Dimens.frame_padding_list))
            if (rvContentList == null) {
                val context = getHostContext() ?: return
                rvContentList = RecyclerView(context).apply { clipChildren = false }
                rvContentList!!.clipToPadding = false
                rvContentList!!.isNestedScrollingEnabled = false
                rvContentList!!.setGridColumns(6)
                rvContentList!!.setGridSpacing(6, dpFromDimension(resources.getDimension(AppResources.Dimens.list_item_spacing)), dpFromDimension(resources.getDimension(AppResources.Dimens.list_item_spacing)))
                binding.frameList.removeAllViews(); binding.frameList.addView(rvContentList)
            }
        } else {
            binding.frameList.setPadding(ContextResources.dimenPx(this, AppResources.Dimens.frame_padding_grid), binding.frameList.paddingTop, ContextResources.dimenPx(this, AppResources.Dimens.frame_padding_grid), binding.frameList.paddingBottom)
            if (vgvContentList == null) {
                val context = getHostContext() ?: return
                vgvContentList = VerticalGridView(context).apply { clipChildren = false }
                vgvContentList!!.clipToPadding = false
                vgvContentList!!.setVerticalGridColumns(6)
                vgvContentList!!.setVerticalSpacing(dpFromDimension(resources.getDimension(AppResources.Dimens.grid_item_spacing)))
                vgvContentList!!.setHorizontalSpacing(dpFromDimension(resources.getDimension(AppResources.Dimens.grid_item_spacing)))
                binding.frameList.removeAllViews(); binding.frameList.addView(vgvContentList)
                vgvContentList!!.requestFocus()
                attachScrollListener()
            }
        }

        getHostContext()?.let {
            // Loads the series page for the current category and page number.
            playlistRepository.loadSeriesList(isTvMode, categoryId, currentPage, "")
        }
    }

    /** Sets up the Live content list and kicks off the first data load. */
    private fun showLiveContent(show: Boolean) {
        // Same setup as showVodContent, ending with a live-channel request.
        if (!show) {
            dismissLoader(); vgvContentList?.isVisible = false; return
        }
        if (isTvMode) {
            binding.frameList.setPaddingWithDefaults(left = ContextResources.dimenPx(this, AppResources.Dimens.frame_padding_list), right = ContextResources.dimenPx(this, AppResources.Dimens.frame_padding_list))
            if (rvContentList == null) {
                val context = getHostContext() ?: return
                rvContentList = RecyclerView(context).apply { clipChildren = false }
                rvContentList!!.clipToPadding = false
                rvContentList!!.isNestedScrollingEnabled = false
                rvContentList!!.setGridColumns(6)
                rvContentList!!.setGridSpacing(6, dpFromDimension(resources.getDimension(AppResources.Dimens.list_item_spacing)), dpFromDimension(resources.getDimension(AppResources.Dimens.list_item_spacing)))
                binding.frameList.removeAllViews(); binding.frameList.addView(rvContentList)
            }
        } else {
            binding.frameList.setPadding(ContextResources.dimenPx(this, AppResources.Dimens.frame_padding_grid), binding.frameList.paddingTop, ContextResources.dimenPx(this, AppResources.Dimens.frame_padding_grid), binding.frameList.paddingBottom)
            if (vgvContentList == null) {
                val context = getHostContext() ?: return
                vgvContentList = VerticalGridView(context).apply { clipChildren = false }
                vgvContentList!!.clipToPadding = false
                vgvContentList!!.setVerticalGridColumns(6)
                vgvContentList!!.setVerticalSpacing(dpFromDimension(resources.getDimension(AppResources.Dimens.grid_item_spacing)))
                vgvContentList!!.setHorizontalSpacing(dpFromDimension(resources.getDimension(AppResources.Dimens.grid_item_spacing)))
                binding.frameList.removeAllViews(); binding.frameList.addView(vgvContentList)
                vgvContentList!!.requestFocus()
                attachScrollListener()
            }
        }

        getHostContext()?.let {
            // Loads the live page for the current category and page number.
            playlistRepository.loadLiveList(isTvMode, categoryId, currentPage, "")
        }
    }

    //endregion ───────────────────────────────────────────────────────────────────────────────────

    // ══════════════════════════════════════════════════════════════════════════
    //region ── Adapter creation ─────────────────────────────────────────────────────────────

    /** Creates a new [MovieSeriesListAdapter] for the given items and attaches it to the active list. */
    fun setContentAdapter(list: ArrayList<BaseModel>) {
        // Every adapter swap ends the progress dialog, including the empty-list case.
        dismissProgress()

        // The old adapter is detached from both lists before the new one is built, so no list
        // keeps a stale adapter.
        vgvContentList?.adapter = null
        rvContentList?.adapter  = null
        contentAdapter          = null

        // The flag tells the adapter whether categoryId is a system category. The callbacks record
        // the focused position, handle clicks and ignore the third event. A click first closes an
        // open sidebar, and only a click with the sidebar closed opens the detail screen.
        val adapter = MovieSeriesListAdapter(
            isSystemCategory(categoryId),
            list,
            { position, _ -> focusedPosition = position },
            { model -> if (binding.baseNavlayout.isVisible) { binding.baseNavlayout.isVisible = false } else { launchDetail(model) } },
            { _, _ -> }
        )
        AppLog.logWithTag(TAG, "setObserver >> category set adapter")
        contentAdapter = adapter

        when {
            // TV mode attaches to the RecyclerView, the non-TV branch to the VerticalGridView. If
            // the matching list is still null, the adapter is kept but not shown.
            isTvMode -> rvContentList?.apply {
                this.adapter = contentAdapter
                this.adapter.preloadItems(0, 30)
            }
            else -> vgvContentList?.apply {
                this.adapter = contentAdapter
                requestFocus()
                this.adapter.preloadItems(0, 20)
                // A fresh selection listener is set with each new adapter. It feeds focusedRow,
                // which focusContentGrid uses in non-TV mode.
                setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
                    override fun onChildViewHolderSelected(
                        parent: RecyclerView, vh: RecyclerView.ViewHolder?, position: Int, subposition: Int
                    ) { super.onChildViewHolderSelected(parent, vh, position, subposition); focusedRow = position }
                })
            }
        }
    }


    //endregion ───────────────────────────────────────────────────────────────────────────────────

    // ══════════════════════════════════════════════════════════════════════════
    //region ── Helpers ──────────────────────────────────────────────────────────────────────

    /** Dispatches a fresh content reload based on the active stream type. */
    fun reloadContent(loadCategory: Boolean = true) {
        // The content load starts first, then the header is set. Categories are requested last,
        // and only when asked.
        showContentFor(streamType)
        setCategoryTitle(categoryName)
        if (loadCategory) contentViewModel.loadCategories(streamType)
    }

    /** Resolves a raw category name to a localised display string. */
    fun setCategoryTitle(category: String) {
        // Known English keys map to localised strings, and "All" depends on the stream type, with
        // live and others using the channels text. Any other name, "Recently Watched" included, is
        // shown as is.
        val resId = when (category) {
            "Favorites"      -> AppResources.StringRes.favorites
            "Recently Added" -> AppResources.StringRes.recently_added
            "Uncategorized"  -> AppResources.StringRes.uncategorized
            "All"            -> when (streamType) {
                PSStreamType.VOD    -> AppResources.StringRes.all_movies
                PSStreamType.SERIES -> AppResources.StringRes.all_series
                else                -> AppResources.StringRes.all_channels
            }
            else -> null
        }
        binding.txtCategoryTitle.text = if (resId != null) resources.getString(resId) else category
    }

    /** Toggles visibility of the no-data placeholder view. */
    private fun showNoData(show: Boolean, noNetwork: Boolean = false) {
        // Only the placeholder text's visibility changes; the grid is left as it is.
        binding.txtNoDataFound.isVisible = show
    }


    /**
     * Inserts the three custom sidebar entries (All, Favorites, Recently Added)
     * at the top of [allItems] and refreshes the sidebar adapter.
     */
    fun appendCustomCategories(vodCount: Long, favCount: Long) {
        // Each entry is inserted at index 0, so the final order is All, Favorites, Recently Added.
        // Recently Added shows at most 50: a count of 120 shows "50", a count of 30 shows "30".
        allItems?.apply {
            add(0, CustomModel("Recently Added", if (vodCount > 50) "50" else vodCount.toString()))
            add(0, CustomModel("Favorites", favCount.toString()))
            add(0, CustomModel("All", vodCount.toString()))
        }
        // Updates the sidebar only if it has been opened before. Otherwise the adapter copies
        // allItems when it is first built.
        categoryAdapter?.setItems(allItems?.toList() ?: emptyList())
    }

    //endregion ───────────────────────────────────────────────────────────────────────────────────

    // ══════════════════════════════════════════════════════════════════════════
    //region ── EventBus refresh ────────────────────────────────────────────────────────────

    /** Collects app-wide events from [EventBus] for as long as the activity's lifecycle scope is active. */
    fun eventRefreshNumber() {
        // The collector runs until the lifecycle scope is cancelled. Each event shows the progress
        // dialog while the main view is visible, and nothing here dismisses it.
        lifecycleScope.launch {
            EventBus.events.collect {
                if (binding.main.isVisible) {
                    showProgressDialog()
                }
            }
        }
    }


    //endregion ───────────────────────────────────────────────────────────────────────────────────

    // ══════════════════════════════════════════════════════════════════════════
    //region ── Utilities ────────────────────────────────────────────────────────────────────

    private val isTvMode: Boolean get() = prefs.isTvMode()

    /** Reads the stream type passed in the intent, restores its saved sort order and loads the content. */
    fun readStreamTypeExtra() {
        // Without extras, or without a non-null STREAM_TYPE, nothing loads and the progress dialog
        // from onCreate stays up.
        intent.extras?.let {
            if (it.containsKey("STREAM_TYPE") && it.getSerializable("STREAM_TYPE") != null) {
                // The extra is cast to PSStreamType.
                streamType = intent?.getSerializableExtra("STREAM_TYPE") as PSStreamType
                // VOD and series restore their saved sort labels. Every other type, live included,
                // starts at RECENTLY_ADDED.
                sortOption = when (streamType) {
                    PSStreamType.VOD    -> parseSortOption(
                        Prefs.getString(
                                PrefKeys.KEY_MOVIES_SORT_OPTION,
                                PSSortOption.RECENTLY_ADDED.getSortOptionLabel(
                                    this
                                ))
                        ,
                        this)
                    PSStreamType.SERIES -> parseSortOption(
                        Prefs.getString(
                                PrefKeys.KEY_SERIES_SORT_OPTION,
                                PSSortOption.RECENTLY_ADDED.getSortOptionLabel(
                                    this
                                ))
                        ,
                        this)
                    else                -> PSSortOption.RECENTLY_ADDED
                }
                AppLog.logWithTag(TAG, "psSortOption: $sortOption")
                // Runs the first load, categories included, once the stream type and sort are
                // known.
                reloadContent()
            }
        }
    }

    /**
     * Both helpers toggle the same ViewUtils focus effects.
     */
    private fun applyFocusHighlight(view: View, hasFocus: Boolean) = if (hasFocus) ViewUtils.onFocusGained(view) else ViewUtils.onFocusLost(view)
    private fun applyFocusDimming(view: View, hasFocus: Boolean) = if (hasFocus) ViewUtils.onFocusGained(view) else ViewUtils.onFocusLost(view)


    //endregion ───────────────────────────────────────────────────────────────────────────────────

    private fun handleTouchAction(event: MotionEvent, view: View) {
        // Pressing down shows the focus effect, and every other action, including move, up and
        // cancel, removes it.
        if (event.action == MotionEvent.ACTION_DOWN) {
            ViewUtils.onFocusGained(view)
        } else {
            ViewUtils.onFocusLost(view)
        }
    }

}
