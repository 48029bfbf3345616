/*
 * The fragment shows the online class search result list. Its first onCreateView inflates the
 * data-bound layout and attaches the adapter, spacing decoration and endless-scroll listener to
 * the RecyclerView, then calls the view model's onInit and loadFilter. The view model is built
 * lazily from the injected factory's providers, so injection must finish before viewModel is first
 * read. Later onCreateView calls reuse the same binding. onResume sends page-view logs on every
 * resume except the first one after a view creation.
 */
package kr.jalveren.clazz.online.client.presentation.search.result.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import base.BaseFragment

import search.result.adapter2.SearchResultAdapter

import databinding.FragmentOnlineClassSearchResultBinding

import decoration.SpacingItemDecoration

import factory.viewModelFactoryOf

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode
import com.google.android.gms.internal.measurement.k4_2

import kr.jalveren.clazz.online.client.presentation.search.result.log.SearchResultLogService
import kr.jalveren.clazz.online.client.presentation.search.result.viewmodel.SearchResultViewModel
import kr.jalveren.clazz.online.client.presentation.search.result.viewmodel.SearchResultViewModelFactory
import kr.zalnobex.me.idus.R

import app.search2.SearchSharedViewModel

class SearchResultFragment : BaseFragment() {

    /**
     * Kept for the fragment's lifetime, so a recreated view returns the same root instead of
     * inflating again.
     */
    lateinit var binding: FragmentOnlineClassSearchResultBinding

    /**
     * Scoped to the activity, so other fragments of that activity get this same instance.
     */
    var sharedViewModel: SearchSharedViewModel? = null

    @Inject
    lateinit var logServiceFactory: SearchResultLogService.Factory

    @Inject
    lateinit var viewModelFactory: SearchResultViewModel.Factory

    // 첫 resume checker
    var isFirstResume: Boolean = true

    private val adapter = SearchResultAdapter()

    /**
     * Built with this fragment and handed to the view model, so the fragment and the view model
     * log through one instance.
     */
    private val logService: SearchResultLogService by lazy {
        logServiceFactory.let { SearchResultLogService(this) }
    }

    /**
     * Reading this casts the injected factory to SearchResultViewModelFactory, and the cast throws
     * if another implementation was injected. ViewModelProvider caches by fragment, so create runs
     * only once and ignores modelClass.
     */
    val viewModel: SearchResultViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory as SearchResultViewModelFactory
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    SearchResultViewModel(
                        factory.useCaseProvider.get(),
                        logService,
                        factory.stringProviderProvider.get(),
                        factory.classTooltipProvider.get()
                    ) as T
            }
        ).get(SearchResultViewModel::class.java)
    }

    /**
     * Created once on first use and holds this fragment.
     */
    private val endlessRecyclerOnScrollListener by lazy {
        SearchResultScrollListener(this)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reset on every view creation, so the resume that follows it skips logging.
        isFirstResume = true
        // A binding that already exists means the list, decoration and observers are attached, so
        // none of that setup is repeated.
        if (this::binding.isInitialized) return binding.root
        sharedViewModel = ViewModelProvider(requireActivity()).get(SearchSharedViewModel::class.java)
        binding = FragmentOnlineClassSearchResultBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@SearchResultFragment
            viewModel = this@SearchResultFragment.viewModel
        }
        binding.recyclerView.run {
            adapter = this@SearchResultFragment.adapter
            // getDimension returns pixels as a float, and toInt truncates it before it is passed
            // to the decoration.
            addItemDecoration(SpacingItemDecoration(2, resources.getDimension(R.dimen.default_space_12).toInt(), includeEdge = true))
            addOnScrollListener(endlessRecyclerOnScrollListener)
        }

        // onInit runs before the filter load below.
        viewModel.onInit()

        // event listening 정리
        viewModel.event.data.observe(this) {
        }

        viewModel.event.commonData().observe(this) {
        }

        sharedViewModel?.event?.data?.observe(this) {
        }
        sharedViewModel?.event?.commonData()?.observe(this) {
        }

        k4_2.z(this) { _: Boolean ->
            binding.recyclerView.scrollToPosition(0)
            binding.recyclerView.post {
            }
        }

        // Initial load
        viewModel.loadFilter()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Example: view created, resume (no log), pause, resume (page view, plus empty view when
        // the list is empty).
        if (!isFirstResume) {
            viewModel.logService.run {
                sendPageView()
                if (viewModel.uiState.isEmpty.get()) sendEmptyView()
            }
        }
        isFirstResume = false
    }
}
