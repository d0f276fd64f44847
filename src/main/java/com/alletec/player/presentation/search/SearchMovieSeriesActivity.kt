/*
 * Runs a type-to-search screen over movies, series or live channels, picked by the STREAM_TYPE
 * intent extra with movies as the default, and shows results in a six-column grid: a RecyclerView
 * on mobile or a leanback VerticalGridView on TV. Each edit of the search field resets the paging
 * state and asks MovieSeriesViewModel for a result count. The count observer turns that count into
 * a page total and requests page one, and the items observer either builds a fresh adapter or
 * appends a later page. On TV a scroll listener requests further pages as the focused item nears
 * the end, and D-pad up from the top row returns focus to the search field.
 */
package com.alletec.player.presentation.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.binding.ActivitySearchBinding
import app.extensions.ContextResources
import app.extensions.isSystemCategory
import app.extensions.ToastUtils
import app.extensions.ViewUtils
import app.extensions.dpFromDimension
import app.extensions.setGridColumns
import app.extensions.setGridSpacing
import app.extensions.setPaddingWithDefaults
import app.extensions.setVerticalGridColumns
import app.extensions.launchVODMovieDetailActivity
import app.extensions.launchVODSeriesDetailActivity
import com.example.purpleiptv.R
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.BaseModel
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.dorvobex.purplesdk.sdkmodels.models.Vod
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.alletec.player.presentation.movie_series_list.MovieSeriesListAdapter
import com.alletec.player.presentation.movie_series_list.MovieSeriesViewModel
import com.alletec.player.presentation.shared.viewmodels.ContentSearchViewModel
import com.alletec.player.utils.AppLog
import com.alletec.player.utils.SessionManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.ceil

/**
 * Search and paging state live in plain fields, so the order of resetPagination, the count
 * callback and the items callback decides what the grid shows.
 */
class SearchMovieSeriesActivity : BaseActivity() {
    private val searchViewModel by viewModel<ContentSearchViewModel>()
    private val movieSeriesViewModel by viewModel<MovieSeriesViewModel>()
    private var binding: ActivitySearchBinding? = null
    private var models: ArrayList<BaseModel>? = null
    private var rvContentList: RecyclerView? = null
    private var vgvContentList: VerticalGridView? = null
    private var contentAdapter: MovieSeriesListAdapter? = null
    /**
     * Stays VOD when the launching intent has no STREAM_TYPE extra; it picks the data set checked
     * in runSearch and the detail screen and id cast in openDetail.
     */
    private var streamType: PSStreamType = PSStreamType.VOD
    /**
     * Never changed in this class; TV paging runs only while it equals "All", and it is passed to
     * every count and load request and to isSystemCategory for the adapter.
     */
    private var selectedCategory: String = "All"
    private var searchQuery: String = ""
    /**
     * Adapter position the leanback grid last reported as selected, -1 until one is; onKeyDown
     * uses it to tell whether focus is in the top row.
     */
    private var focusedPosition: Int = -1
    /**
     * Drives grid columns, spacing and the top-row test in onKeyDown, so positions 0 to 5 form the
     * first row.
     */
    private val columnCount = 6

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setupContentView, which adds the grid to frameList and
        // focuses edtsearch.
        binding = ActivitySearchBinding.inflate(layoutInflater).also {
            setContentViewWithLogo(it.root)
        }

        setupContentView()
        bindListeners()
        observeViewModels()
    }

    private fun setupContentView() {
        intent.extras?.let { it ->
            if (it.containsKey("STREAM_TYPE") && it.getSerializable("STREAM_TYPE") != null) {
                // The cast expects a PSStreamType; the key and null check above keep the default
                // when the extra is absent.
                streamType = intent?.getSerializableExtra("STREAM_TYPE") as PSStreamType
            }
        }
        if (prefs.isMobile()) {

            binding?.frameList?.let { frame ->
                frame.setPaddingWithDefaults(
                    left = ContextResources.dimenPx(this, R.dimen.search_list_padding_mobile),
                    right = ContextResources.dimenPx(this, R.dimen.search_list_padding_mobile)
                )
            }

            // The grid is built only once; a later call leaves the existing view in place.
            if (rvContentList == null) {

                getHostContext()?.let { safeContext ->
                    rvContentList = RecyclerView(safeContext).apply {
                        clipChildren = false
                        clipToPadding = false
                        isNestedScrollingEnabled = false
                        this.setGridColumns(columnCount)
                        this.setGridSpacing(
                            columnCount, dpFromDimension(
                                this@SearchMovieSeriesActivity.resources.getDimension(R.dimen.grid_spacing_mobile)
                            ),
                            dpFromDimension(
                                this@SearchMovieSeriesActivity.resources.getDimension(R.dimen.grid_spacing_mobile)
                            )
                        )

                        // Clearing the frame first leaves the new grid as its only child.
                        binding?.frameList?.removeAllViews()
                        binding?.frameList?.addView(this)
                    }
                }
            }
        } else {
            binding?.frameList?.apply {
                setPadding(
                    ContextResources.dimenPx(this@SearchMovieSeriesActivity, R.dimen.search_list_padding_tv),
                    paddingTop,
                    ContextResources.dimenPx(this@SearchMovieSeriesActivity, R.dimen.search_list_padding_tv),
                    paddingBottom
                )
            }

            if (vgvContentList == null) {

                getHostContext()?.let { safeContext ->
                    vgvContentList = VerticalGridView(safeContext).apply {

                        clipChildren = false
                        clipToPadding = false
                        this.setVerticalGridColumns(columnCount)
                        verticalSpacing =
                            dpFromDimension(
                                this@SearchMovieSeriesActivity.resources.getDimension(R.dimen.grid_spacing_tv)
                            )
                        horizontalSpacing =
                            dpFromDimension(
                                this@SearchMovieSeriesActivity.resources.getDimension(R.dimen.grid_spacing_tv)
                            )
                        binding?.frameList?.removeAllViews()
                        binding?.frameList?.addView(this)
                        // Focus goes to the grid here but is moved to edtsearch at the end of
                        // setupContentView, so the search field starts focused.
                        requestFocus()
                    }
                }
                // Only the TV grid gets a paging listener, so on mobile a query shows just the
                // page requested from onTotalCountChanged.
                setupScrollPagination()
            }
        }
        binding?.edtsearch?.requestFocus()
    }

    /**
     * Set by the adapter's onFocus callback; the paging listener measures the distance to the end
     * from it, and -1 blocks paging.
     */
    private var selectedItemPosition: Int = -1
    /**
     * Each branch stores the model in SessionManager and then launches a detail screen with its
     * id; the cast follows streamType, so a model of another class would throw ClassCastException.
     */
    private fun openDetail(model: BaseModel) {
        when (streamType) {
            PSStreamType.VOD -> {
                // START ACTIVITY
                SessionManager.getInstance().setSelectedModel(model)
                ToastUtils.launchVODMovieDetailActivity(this) {
                    putExtra("MOVIE_ID", (model as Vod).streamId)
                }
            }

            // Live channels open the movie detail screen too, with STREAM_TYPE LIVE added to the
            // intent.
            PSStreamType.LIVE -> {
                // START ACTIVITY
                SessionManager.getInstance().setSelectedModel(model)
                ToastUtils.launchVODMovieDetailActivity(this) {
                    putExtra("MOVIE_ID", (model as LiveChannel).streamId)
                    putExtra("STREAM_TYPE", PSStreamType.LIVE)
                }
            }

            else -> {
                // START ACTIVITY
                SessionManager.getInstance().setSelectedModel(model)
                // Any other stream type, SERIES included, is treated as a Series and opens the
                // series detail screen by seriesId.
                this.launchVODSeriesDetailActivity {
                    putExtra("SERIES_ID", (model as Series).seriesId)
                }
            }
        }
    }

    private var isLoadingMore: Boolean = false
    /**
     * Called on every edit of the search field so a new query starts at page 1 with no load in
     * flight; totalPageCount 0 is what lets the next count callback request the first page.
     */
    private fun resetPagination() {
        models?.clear()
        models = null
        totalPageCount = 0
        totalResultCount = 0
        currentPage = 1
        isLoadingMore = false
        previousTotalItemCount = 0
        canLoadMore = true
        pageStartIndex = 0
        visibleItemCount = 0
        totalItemCount = 0
    }

    private fun onListLoaded(list: List<BaseModel>) {

        AppLog.logWithTag(
            TAG, "setObserver >> category set up pagination " +
                    " loadMore=" + isLoadingMore
        )
        // Every delivered non-empty page advances currentPage, so after the first page of a query
        // it is 2 and the paging listener asks for page 2 next.
        currentPage++
        if (isLoadingMore) {
            isLoadingMore = false
            // An append clears both flags; with canLoadMore false the listener may request the
            // following page on a later scroll.
            canLoadMore = false
            AppLog.logWithTag(
                TAG,
                "setObserver >> category set up pagination list update in page"
            )
            // Inserting at the old item count notifies only the new rows, e.g. a second page of
            // 300 after 300 items lands at positions 300 to 599.
            val start =
                contentAdapter?.itemCount ?: 0
            contentAdapter?.appendItems(list)
            contentAdapter?.notifyItemRangeInserted(
                start,
                list.size
            )
        } else {
            // A first page replaces the whole adapter; totalResultCount holds this page's size,
            // not the count from onTotalCountChanged.
            totalResultCount = list.size
            setupAdapter(ArrayList(list))
        }

    }

    /**
     * Detaches the old adapter from both grids before creating a new one, so passing an empty list
     * clears any earlier results.
     */
    private fun setupAdapter(list: ArrayList<BaseModel>) {
        dismissProgress()
        vgvContentList?.adapter = null
        rvContentList?.adapter = null
        contentAdapter = null

        // onFocus feeds selectedItemPosition for paging, clicks open the detail screen and long
        // clicks do nothing.
        val adapter = MovieSeriesListAdapter(
            isEnabled = isSystemCategory(selectedCategory),
            movieSeriesList = list,
            onFocus = { pos: Int, _: BaseModel ->
                selectedItemPosition = pos
            },
            onClick = {
                openDetail(it)
            },
            onLongClick = { _, _ ->

            }
        )
        AppLog.logWithTag(TAG, "setObserver >> category set adapter")
        contentAdapter = adapter
        if (prefs.isMobile()) {
            rvContentList?.let { safeAdapter ->
                safeAdapter.adapter = contentAdapter
            }
        } else {
            vgvContentList?.let { safeAdapter ->
                safeAdapter.adapter = contentAdapter
                // Set again on each adapter rebuild; it keeps focusedPosition in step with D-pad
                // selection for onKeyDown.
                safeAdapter.setOnChildViewHolderSelectedListener(object :
                    OnChildViewHolderSelectedListener() {
                    override fun onChildViewHolderSelected(
                        parent: RecyclerView,
                        child: RecyclerView.ViewHolder?,
                        position: Int,
                        subposition: Int
                    ) {
                        super.onChildViewHolderSelected(parent, child, position, subposition)
                        focusedPosition = position
                    }
                })
            }
        }
    }

    private fun setEmptyMessageVisible(visible: Boolean, stopLoader: Boolean = false) {
        binding?.let { safeBinding ->
            if (visible) {
                safeBinding.txtNoDataFound.visibility = View.VISIBLE
            } else {
                safeBinding.txtNoDataFound.visibility = View.GONE
            }
        }
    }

    /**
     * Paging counters read only by the TV scroll listener; resetPagination returns all of them to
     * their starting values.
     */
    private var previousTotalItemCount: Int = 0
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    private var pageStartIndex: Int = 0
    /**
     * A load is requested only while this is false; the listener clears it when the loaded count
     * first grows and sets it right after asking for a page.
     */
    private var canLoadMore: Boolean = true
    private var currentPage: Int = 1
    private var totalResultCount = 0
    /**
     * Set in onTotalCountChanged; 0 means no count yet for the current query or no results.
     */
    private var totalPageCount: Int = 0

    private fun setupScrollPagination() {
        if (!prefs.isMobile()) {
            vgvContentList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    AppLog.logWithTag("SCROLL_TV", "OUT TOP $selectedCategory")
                    // Paging runs only while selectedCategory is "All", its only value in this
                    // class.
                    if (selectedCategory == "All") {
                        val layoutManager = vgvContentList?.layoutManager
                        if (layoutManager != null) {
                            visibleItemCount = recyclerView.childCount
                            totalItemCount = layoutManager.itemCount
                            // Estimated start of the visible window: half a screen of children
                            // before the focused item, clamped at 0.
                            pageStartIndex =
                                maxOf(
                                    selectedItemPosition - visibleItemCount / 2,
                                    0
                                )
                            // On the first scroll after page one, e.g. 300 items against a
                            // recorded 0, this arms loading by clearing canLoadMore and records
                            // 300.
                            if (canLoadMore && totalItemCount > previousTotalItemCount) {
                                canLoadMore = false
                                previousTotalItemCount = totalItemCount
                            }
                            // Request the next page once the focused item nears the end of the loaded items
                            if (!isLoadingMore && !canLoadMore && selectedItemPosition != -1 && totalItemCount - selectedItemPosition <= (pageStartIndex + visibleItemCount + 50) && currentPage <= totalPageCount) {
                                // Example: 300 items, 18 children on screen, focus at 280 gives
                                // pageStartIndex 271, and 300 - 280 = 20 is within 271 + 18 + 50,
                                // so page currentPage is requested if it does not exceed
                                // totalPageCount.
                                getHostContext()?.let {
                                    movieSeriesViewModel.loadStreams(
                                        searchQuery,
                                        prefs.isMobile(),
                                        selectedCategory,
                                        currentPage,
                                        streamType

                                    )
                                }
                                // Both flags are set at once so further scroll events cannot
                                // request the same page before onListLoaded clears isLoadingMore.
                                canLoadMore = true
                                isLoadingMore = true
                            }
                        }
                    }
                }
            })
        }
    }

    private fun observeViewModels() {

        // Both observers follow this activity's lifecycle; items drive the grid, and count drives
        // the page total and the first page request.
        movieSeriesViewModel.items.observe(this) { list ->
            onChannelsChanged(list)
        }
        movieSeriesViewModel.count.observe(this) { count ->
            onTotalCountChanged(count)
        }
    }

    private fun onChannelsChanged(list: List<BaseModel>?) {
        AppLog.logWithTag(
            "SEARCH_DATA",
            "setObserver >> category get channels list = " + list?.size.toString()
        )
        // A non-empty list is a page of results; an empty or null one for a non-blank query shows
        // the no-data message and stops paging by zeroing totalPageCount.
        if (!list.isNullOrEmpty()) {
            onListLoaded(list = list)
        } else {
            if (!searchQuery.isBlank()) {
                setEmptyMessageVisible(true)
                totalPageCount = 0
                contentAdapter?.replaceItems(list!!)
            }
        }
    }

    private fun onTotalCountChanged(count: Long?) {
        AppLog.logStatic("check queries >> getTotalSearchChannel Count=$count")
        // Counts that arrive while the search field is blank are ignored.
        if (!searchQuery.isBlank()) {
            if (count != null) {
                // A zero or negative count clears the grid with an empty adapter and shows the
                // no-data message.
                if (count <= 0L) {
                    dismissProgress()
                    setEmptyMessageVisible(true)
                    totalPageCount = 0
                    setupAdapter(ArrayList())
                } else {
                    setEmptyMessageVisible(false)
                    // Example: a count of 750 gives ceil(2.5) = 3 pages; pages 1 to 3 load as
                    // currentPage goes from 1 to 4, after which the listener's currentPage <=
                    // totalPageCount test fails.
                    val firstPageRequested = totalPageCount > 0
                    // Pages of 300 results each
                    totalPageCount =
                        ceil(count / 300.0).toInt()
                    // Only the first count after resetPagination requests a page, while currentPage
                    // is still 1, so it fetches the first page of a new query once.
                    if (!firstPageRequested) {
                        movieSeriesViewModel.loadStreams(
                            searchQuery,
                            prefs.isMobile(),
                            selectedCategory,
                            currentPage,
                            streamType

                        )
                    }
                }
            }
        }
    }

    /**
     * Back finishes the activity; clear empties the field, which runs afterTextChanged like any
     * other edit.
     */
    private fun bindListeners() {

        binding?.imgBack?.let { ViewUtils.setOnClick(it) { view -> onBackClicked(view) } }
        binding?.cancel?.let { ViewUtils.setOnClick(it) { view -> onClearClicked(view) } }
        binding?.edtsearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so each keystroke resets paging and starts a new count
                // request for the whole text.
                searchQuery = s.toString()
                resetPagination()
                AppLog.logWithTag(TAG, "searchText: $searchQuery")
                // A blank query shows the prompt text, hides the no-data message and empties the
                // grid.
                if (searchQuery.isBlank()) {
                    setEmptyMessageVisible(false)
                    binding?.textSearchMessage?.visibility = View.VISIBLE
                    setupAdapter(ArrayList())
                } else {
                    binding?.textSearchMessage?.visibility = View.GONE
                    runSearch(searchQuery)
                }
            }
        })

    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onClearClicked(view: View) {
        binding?.edtsearch?.setText("")
    }

    /**
     * Each supported type first checks that its data is present in PurpleSDK.db; the count then
     * arrives through the count observer. Missing data dismisses the loader and hides the TV grid,
     * and other stream types do nothing.
     */
    fun runSearch(query: String) {
        when (streamType) {
            PSStreamType.VOD -> {
                PurpleSDK.db.isDataAvailable(PSStreamType.VOD) { isAvailable ->
                    if (isAvailable) {
                        // A null host context skips the count request, so no results follow for
                        // this query.
                        getHostContext()?.let {
                            movieSeriesViewModel.countStreams(
                                query,
                                streamType,
                                selectedCategory
                            )
                        }
                    } else {
                        dismissLoader()
                        vgvContentList?.visibility = View.GONE
                    }
                }
            }

            PSStreamType.SERIES -> {

                PurpleSDK.db.isDataAvailable(PSStreamType.SERIES) { isAvailable ->
                    if (isAvailable) {
                        getHostContext()?.let {
                            movieSeriesViewModel.countStreams(
                                query,
                                streamType,
                                selectedCategory
                            )
                        }
                    } else {
                        dismissLoader()
                        vgvContentList?.visibility = View.GONE
                    }
                }
            }

            PSStreamType.LIVE -> {

                PurpleSDK.db.isDataAvailable(PSStreamType.LIVE) { isAvailable ->
                    if (isAvailable) {
                        getHostContext()?.let {
                            movieSeriesViewModel.countStreams(
                                query,
                                streamType,
                                selectedCategory
                            )
                        }
                    } else {
                        dismissLoader()
                        vgvContentList?.visibility = View.GONE
                    }
                }
            }

            else -> {}
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only key-down events are examined; other actions, and any key but D-pad up, fall through
        // to the default handling.
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Move focus back to the search field from the first grid row
                    if (focusedPosition != -1 && focusedPosition < columnCount) {
                        // When the search field already has focus the event falls through to the
                        // default handling instead of being consumed.
                        if (!binding?.edtsearch?.hasFocus()!!) {
                            binding?.edtsearch?.requestFocus()
                            return true
                        }
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
