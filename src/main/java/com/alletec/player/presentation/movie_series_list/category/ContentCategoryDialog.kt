/*
 * Shows a dialog that fills a vertical grid with categories from a view model shared with the
 * parent fragment. Loading VOD categories starts when the view is created. The grid is redrawn
 * from the genres LiveData each time it sends a list that is not empty.
 */
package com.alletec.player.presentation.movie_series_list.category

import app.extensions.setVerticalGridColumns
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import adapters.CategoryAdapter
import app.binding.DialogContentCategoryBinding
import com.example.purpleiptv.R
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.alletec.player.presentation.movie_series_list.MovieSeriesViewModel
import com.alletec.player.utils.SessionManager
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContentCategoryDialog : DialogFragment() {

    private lateinit var binding: DialogContentCategoryBinding
    /**
     * The view model is scoped to the parent fragment, so this dialog must be shown as a child
     * fragment. Otherwise requireParentFragment throws.
     */
    private val viewModel: MovieSeriesViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private var categoryAdapter: CategoryAdapter? = null

    private fun setupAdapter() {
        val sessionManager: SessionManager = get()
        // The adapter starts with an empty list and the label "All". TV mode is read once from the
        // session when the adapter is built.
        categoryAdapter = CategoryAdapter(
            requireActivity(),
            sessionManager.isTvMode(),
            ArrayList(),
            "All"
        ) {
            // Selection is not handled in this dialog
        }
        binding.vgvCategories.setVerticalGridColumns()
        binding.vgvCategories.adapter = categoryAdapter
    }

    private fun observeCategories() {
        // The fragment is the lifecycle owner here. A null or empty list is ignored, so the items
        // already shown stay in place.
        viewModel.genres.observe(this) { categories ->
            if (!categories.isNullOrEmpty()) {
                categoryAdapter?.setItems(categories)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before setupAdapter, and the adapter before the observer, so the
        // first genres result has an adapter to fill.
        binding = DialogContentCategoryBinding.inflate(inflater, container, false)
        setupAdapter()
        observeCategories()
        viewModel.loadCategories(PSStreamType.VOD)
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    companion object {
        val TAG: String = ContentCategoryDialog::class.java.simpleName
        fun newInstance(enabled: Boolean, model: CategoryModel? = null) = ContentCategoryDialog()
    }
}
