/*
 * Shows the recently viewed products in a grid bound to RecentlyViewedProductViewModel. onCreate
 * inflates the binding, and that first touches the lazy view model and, through it, the lazy log
 * service. It then wires the adapter, spacing, impression logging and event observers before
 * requesting the first load. Scrolling near the end calls the same view model method again, and a
 * reload event from FilterItemMapper resets scrolling and reloads from an empty list.
 */
package kr.zalnobex.me.idus.v2.presentation.recent.view

import activity.BaseActivity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import databinding.ActivityRecentlyViewedBinding
import decoration.GridSpacingItemDecoration
import di.Providers
import ext.FilterItemMapper
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.recent.log.RecentlyViewedProductLogService
import kr.zalnobex.me.idus.v2.presentation.recent.viewmodel.RecentlyViewedProductViewModel
import kr.zalnobex.me.idus.v2.presentation.recent.viewmodel.RecentlyViewedProductViewModelFactory
import recentview.CommonEventObserver
import recentview.RecentlyViewedProductAdapter
import recentview.UiEventObserver
import util.ActivityUtils

class RecentlyViewedProductListActivity : BaseActivity() {

    /**
     * Must be injected before onCreate reads viewModel. The lazy view model casts it to
     * RecentlyViewedProductViewModelFactory, so any other implementation throws a
     * ClassCastException.
     */
    @Inject
    lateinit var viewModelFactory: RecentlyViewedProductViewModel.Factory

    @Inject
    lateinit var logServiceFactory: RecentlyViewedProductLogService.LogEvent

    private lateinit var binding: ActivityRecentlyViewedBinding

    private val adapter = RecentlyViewedProductAdapter()

    private val logService by lazy {
        // the injected factory has to be present before the log service is built
        logServiceFactory.let { RecentlyViewedProductLogService(this) }
    }

    /**
     * Built once, on first access, with no synchronization. The instance is wrapped by
     * Providers.factoryOf and obtained through ViewModelProvider with this activity as owner.
     */
    private val viewModel: RecentlyViewedProductViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory
        val service = logService
        val factoryImpl = factory as RecentlyViewedProductViewModelFactory
        ViewModelProvider(
            this,
            Providers.factoryOf(
                RecentlyViewedProductViewModel(factoryImpl.useCase.get(), factoryImpl.stringProvider.get(), service)
            )
        ).get(RecentlyViewedProductViewModel::class.java)
    }

    /**
     * Must not be accessed before binding is set in onCreate. The recycler's layout manager has to
     * be a GridLayoutManager, or the cast throws. Each load-more callback requests the list again
     * and does not pass the page number on.
     */
    private val endlessRecyclerOnScrollListener by lazy {
        object : EndlessRecyclerOnScrollListener(binding.recyclerView.layoutManager as GridLayoutManager) {
            override fun onLoadMore(currentPage: Int) {
                viewModel.getRecentlyViewedProductList()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigning vm here is the first access to viewModel, which also builds logService.
        binding = ActivityRecentlyViewedBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@RecentlyViewedProductListActivity
            vm = viewModel
        }
        setContentView(binding.root)

        viewModel.onViewCreated()

        with(binding) {
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    (recyclerView.layoutManager as GridLayoutManager).spanCount,
                    ActivityUtils.dpToPx(this@RecentlyViewedProductListActivity, 12),
                    true,
                    false,
                    52
                )
            )
        }

        // Attaches the recycler only when the impression logger holds no grid yet.
        logService.impressionLogger.value.run {
            if (gridRecyclerView == null) {
                gridRecyclerView = binding.recyclerView
                setGridRecyclerView(binding.recyclerView, null)
            }
        }

        viewModel.events.uiEvent.observe(this, UiEventObserver(this))
        viewModel.events.commonEvent().observe(this, CommonEventObserver(this))

        FilterItemMapper.observeReloadEvent(this) {
            reloadProducts()
        }

        // The initial load is issued last, after the observers and the scroll listener are in
        // place.
        viewModel.getRecentlyViewedProductList()
    }

    /**
     * Resets the endless-scroll listener before the view model clears its items and fetches again,
     * so paging restarts along with the emptied list.
     */
    private fun reloadProducts() {
        binding.recyclerView.f0(DEFAULT_INDEX)
        endlessRecyclerOnScrollListener.reset()
        viewModel.reloadProducts()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
