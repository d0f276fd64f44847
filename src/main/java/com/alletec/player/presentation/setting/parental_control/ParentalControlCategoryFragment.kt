/*
 * Shows live TV, movie and series category grids for parental control, and loads them one after
 * another through an activity-scoped view model. onViewCreated registers the observer and requests
 * LIVE categories first. Each non-null categories emission fills the grid for the current
 * streamType, moves streamType on to the next type, clears the LiveData and requests that next
 * type. Clicking a category flags a selection change and passes the item to the view model.
 * moveFocus lets the host step focus between the three grids.
 */
package com.alletec.player.presentation.setting.parental_control

import app.extensions.setVerticalGridColumns
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.GridScreenBinding
import com.dorvobex.purplesdk.sdkmodels.BaseModel
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.presentation.shared.viewmodels.ParentalControlViewModel
import com.alletec.player.utils.AppLog
import adapters.CategoryAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ParentalControlCategoryFragment : BaseFragment() {

    private lateinit var binding: GridScreenBinding
    private val viewModel: ParentalControlViewModel by activityViewModel()

    /**
     * Records which grid the next categories emission belongs to; the observer moves it LIVE, then
     * VOD, then SERIES, then null, and null ends the loading chain.
     */
    private var streamType: PSStreamType? = null
    private var liveTvAdapter: CategoryAdapter? = null
    private var movieAdapter: CategoryAdapter? = null
    private var seriesAdapter: CategoryAdapter? = null


    companion object {
        @JvmStatic
        fun newInstance(): ParentalControlCategoryFragment = ParentalControlCategoryFragment()
    }

    /**
     * Reads binding, so it must not be called before onCreateView has run.
     */
    fun isLiveTvFocused() = binding.vgvPCLiveTv.hasFocus()

    /**
     * Attaches an adapter only to the grid that matches streamType; when streamType is null, no
     * grid gets one. Column setup runs for all three grids on every call.
     */
    fun setupAdapter(categories: List<BaseModel>) {
        AppLog.logWithTag(TAG,"check parental category >> setAdapter streamType=${streamType}  ")
        // Setup each adapter based on type
        binding.vgvPCLiveTv.setVerticalGridColumns()
        binding.vgvPCMovie.setVerticalGridColumns()
        binding.vgvPCSeries.setVerticalGridColumns()
        when (streamType) {
            PSStreamType.LIVE->{
                // Each click posts true to the selection-changed flag before forwarding the item,
                // and the movie and series adapters below do the same.
                liveTvAdapter = CategoryAdapter(categories) { item ->
                    viewModel.getSelectionChanged().postValue(true)
                    viewModel.onCategorySelected(item)
                }
                binding.vgvPCLiveTv.adapter = liveTvAdapter
            }
            PSStreamType.VOD->{
                movieAdapter = CategoryAdapter(categories) { item ->
                    viewModel.getSelectionChanged().postValue(true)
                    viewModel.onCategorySelected(item)
                }
                binding.vgvPCMovie.adapter = movieAdapter

            }
            PSStreamType.SERIES->{
                seriesAdapter = CategoryAdapter(categories) { item ->
                    viewModel.getSelectionChanged().postValue(true)
                    viewModel.onCategorySelected(item)
                }
                binding.vgvPCSeries.adapter = seriesAdapter

            }
            else -> {}
        }


    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = GridScreenBinding.inflateWithGroup(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus is requested before any data arrives, so the live grid may still be empty at this
        // point.
        binding.vgvPCLiveTv.requestFocus()
        observeCategories()

        // Set to LIVE so the first emission fills the live grid and the observer then chains on to
        // VOD.
        streamType = PSStreamType.LIVE
        viewModel.loadCategories(streamType!!)
    }


    fun observeCategories() {
        viewModel.getCategories().observe(viewLifecycleOwner) {
            if (it != null) {
                binding.progressBarPlayer.isVisible = false
                setupAdapter(it)
                // Load next category type based on what's currently loaded
                streamType = when(streamType) {
                    PSStreamType.LIVE -> PSStreamType.VOD
                    PSStreamType.VOD -> PSStreamType.SERIES
                    else -> null
                }
                // Clears the held list so it is not read as the next type's result; the observer
                // skips null values.
                viewModel.getCategories().postValue(null)
                streamType?.let {
                    viewModel.loadCategories(it)
                }
            }
        }
    }


    /**
     * Moves only to a neighbouring grid that has children and returns that requestFocus result.
     * With no such move, such as right from series, it still returns true.
     */
    fun moveFocus(right: Boolean): Boolean {
        AppLog.logWithTag(TAG,"setFocus >>  isRight=${right} >> liveTv=${binding.vgvPCLiveTv.hasFocus()}  movie=${binding.vgvPCMovie.hasFocus()}  series=${binding.vgvPCSeries.hasFocus()}")
        if (right) {
            // Moving right
            if (binding.vgvPCLiveTv.hasFocus() && binding.vgvPCMovie.childCount > 0) {
                return binding.vgvPCMovie.requestFocus()
            }
            if (binding.vgvPCMovie.hasFocus() && binding.vgvPCSeries.childCount > 0) {
                return binding.vgvPCSeries.requestFocus()
            }
        } else {
            // Moving left
            if (binding.vgvPCMovie.hasFocus() && binding.vgvPCLiveTv.childCount > 0) {
                return binding.vgvPCLiveTv.requestFocus()
            }
            if (binding.vgvPCSeries.hasFocus() && binding.vgvPCMovie.childCount > 0) {
                return binding.vgvPCMovie.requestFocus()
            }
        }
        return true
    }


}
