/*
 * Shows the favorite products in one grid and recommendations in a second grid, with a filter
 * header and a scroll-to-top button. onCreateView builds the binding only once. It attaches an
 * adapter, paging listener, spacing, span sizes and impression logging to each list, then
 * registers observers and requests the first page. Both scroll listeners fetch more only while the
 * view model reports further data, and they toggle the scroll-to-top flag. handleEffect turns side
 * effects into navigation or filter changes, and an event-bus subscription made at construction
 * scrolls to the top when the favorite tab is reselected.
 */
package favorite.product.list2

import app.swipe.EndlessScrollListener
import action.FilterSelectEvent
import action.LoginEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.google.firebase.analytics.FirebaseAnalytics
import common.FilterItemMapper
import databinding.FragmentFavoriteProductBinding
import app.ui.magazine.dpToPx
import app.model.IntentLauncher
import empty.EmptyStateEvent
import event.LogEvent
import factory.viewModelFactoryOf
import favoriteproduct.AppBarOffsetListener
import favoriteproduct.EmptyObserver
import favoriteproduct.FilterObserver
import favoriteproduct.PaginationObserver
import favoriteproduct.ProductAdapter
import favoriteproduct.ProductObserver
import favoriteproduct.ProductSpanSizeLookup
import favoriteproduct.RecommendSpanSizeLookup
import app.ui.spacing.SpacingItemDecoration
import filter.FilterEvent
import app.ui.filter.FilterAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.jalveren.iduscommon.v2.util.setOnDebouncedClick
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.log.FavoriteProductLogService
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.viewmodel.FavoriteProductViewModel
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import loading.LoadingIndicator
import app.logging2.AppLog as ErrorLogger
import favorite.FavoriteEvents
import query.toApiQuery
import sale.bus.EventBus as RxBus
import app.event4.OnReSelectedBottomNavigation
import shared.SharedViewModel

class FavoriteProductFragment : BaseFragment() {

    /**
     * Kept across view recreation: onCreateView returns the existing root when this is already
     * set, and the bus subscription checks it before use.
     */
    lateinit var binding: FragmentFavoriteProductBinding
    /**
     * Scoped to the activity rather than the fragment, so its filter events are shared with
     * whatever else in the activity uses it.
     */
    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
    }

    @Inject
    lateinit var logServiceFactory: FavoriteProductLogService.LogMarker
    /**
     * Reads the injected factory on first access, so injection must have happened before
     * logService or viewModel is touched.
     */
    private val logService: FavoriteProductLogService by lazy {
        logServiceFactory.log(this)
    }

    @Inject
    lateinit var viewModelFactory: FavoriteProductViewModel.Factory
    /**
     * Building the view model also creates logService, which is passed into it; the unsynchronized
     * lazy assumes main-thread access.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactoryOf(viewModelFactory.create(logService)))
            .get(FavoriteProductViewModel::class.java)
    }

    /**
     * Same adapter type as recommendAdapter: this one feeds productListView and the other feeds
     * secondProductList.
     */
    internal val productAdapter = ProductAdapter()
    internal val recommendAdapter = ProductAdapter()
    private val headerAdapter = FilterAdapter()

    /**
     * Half the screen height in pixels, e.g. 1920 gives 960. If context is null on first access, 0
     * is cached and any scroll past the top shows the button.
     */
    private val visibleScrollToTopThreshold: Int by lazy {
        (context?.let { IntentLauncher.displayMetrics(it).heightPixels } ?: 0) / 2
    }
    internal val productScrollListener = object : EndlessScrollListener(5) {
        override fun onLoadMore() {
            // Cursor paging: nothing loads when the cursor or its next value is null.
            val cursor = viewModel.cursor
            if (cursor?.next != null) {
                LoadingIndicator.show(viewModel.uiState.isProductLoading)
                viewModel.loadFavoriteProducts()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Both lists write this same flag, so whichever list scrolled last decides the
            // button's visibility.
            viewModel.uiState.isScrollTopVisible.set(
                recyclerView.computeVerticalScrollOffset() > visibleScrollToTopThreshold
            )
        }
    }
    internal val recommendScrollListener = object : EndlessScrollListener(5) {
        override fun onLoadMore() {
            // Page paging with missing values read as 0: page 2 of 3 loads more, 3 of 3 does not,
            // and a null totalPage stops loading.
            viewModel.pagination?.takeIf { (it.page ?: 0) < (it.totalPage ?: 0) }?.let {
                LoadingIndicator.show(viewModel.uiState.isRecommendLoading)
                viewModel.loadRecommendPage()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            viewModel.uiState.isScrollTopVisible.set(
                recyclerView.computeVerticalScrollOffset() > visibleScrollToTopThreshold
            )
        }
    }

    /**
     * Subscribed at construction, not per view, so it lives as long as compositeDisposable rather
     * than the view.
     * An event before onCreateView has set the binding is skipped.
     */
    init {
        // Scroll back to the top on bottom navigation events for the favorite tab
        RxBus.listen(OnReSelectedBottomNavigation::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { ::binding.isInitialized }
            .subscribe {
                if (BottomNavigationType.FAVORITE == it.bottomNavigationType) {
                    scrollToTop()
                }
            }
            .addTo(compositeDisposable)
    }

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Everything below runs once per fragment instance, so observers and the first load are
        // not registered again when the view is recreated.
        if (!::binding.isInitialized) {
            FragmentFavoriteProductBinding.inflate(layoutInflater).apply {
                // The fragment itself, not a view lifecycle, owns the binding and every observer
                // below, matching a binding that outlives its view.
                lifecycleOwner = this@FavoriteProductFragment
                vm = viewModel
                // Assigned at the start of the block so later steps that read the fragment's
                // binding find it set.
                binding = this
                productAdapter.eventListener = viewModel
                recommendAdapter.eventListener = viewModel
                productListView.run {
                    adapter = productAdapter
                    addOnScrollListener(productScrollListener)
                    addItemDecoration(SpacingItemDecoration(context.dpToPx(16)))
                    (layoutManager as GridLayoutManager).spanSizeLookup = ProductSpanSizeLookup(this@FavoriteProductFragment)
                    // The impression logger is given the list before attach is called on the same
                    // view.
                    logService.favoriteImpressionLogger.value.recyclerView = this
                    logService.favoriteImpressionLogger.value.attach(this, null)
                }
                secondProductList.run {
                    adapter = recommendAdapter
                    addOnScrollListener(recommendScrollListener)
                    addItemDecoration(SpacingItemDecoration(context.dpToPx(16)))
                    (layoutManager as GridLayoutManager).spanSizeLookup = RecommendSpanSizeLookup(this@FavoriteProductFragment)
                    logService.favoriteRecommendImpressionLogger.value.recyclerView = this
                    logService.favoriteRecommendImpressionLogger.value.attach(this, null)
                }
                appbarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this@FavoriteProductFragment))
                fabScrollToTop.setOnDebouncedClick(0L) { scrollToTop() }
                layoutHeader.headerListView.adapter = headerAdapter
                // Called before observers are registered and before the first load request.
                viewModel.onInit()

                viewModel.eventManager.event.observe(this@FavoriteProductFragment, ProductObserver(this@FavoriteProductFragment))
                sharedViewModel.eventManager.event.observe(this@FavoriteProductFragment, FilterObserver(this@FavoriteProductFragment))
                viewModel.eventManager.pagination().observe(this@FavoriteProductFragment, PaginationObserver(this@FavoriteProductFragment))
                viewModel.eventManager.emptyState.observe(this@FavoriteProductFragment, EmptyObserver(this@FavoriteProductFragment))
                // A filter-mapping change empties both lists before the view model reloads.
                FilterItemMapper.listen(this@FavoriteProductFragment) {
                    resetLists()
                    viewModel.refresh()
                }
                // First page request, made after both lists and all observers are wired so its
                // results have somewhere to go.
                viewModel.loadFavoriteProducts()
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logs only when runWhenVisible allows, not on every resume.
        runWhenVisible {
            logService.logOnCreate()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception from analytics is passed to the error log instead of escaping the
        // lifecycle callback.
        try {
            context?.let { FirebaseAnalytics.getInstance(it).logEvent("favproductlistpage", null) }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    fun handleEffect(sideEffect: LogEvent) {
        // LogEvent types without a branch here are ignored.
        when (sideEffect) {
            is FavoriteEvents.ProductClick -> {
                val productUuid = sideEffect.target.product.uuid
                // Nothing opens if the fragment has no context.
                context?.let { ProductDetailActivity.startWithDefaults(it, productUuid) }
            }
            is LoginEvent.RequireLogin -> LogInActivity.start(requireContext(), null)
            is EmptyStateEvent.FilterResetEvent,
            is FilterEvent.Reset -> {
                // Order: drop the selected filters, clear both lists, return the header to its
                // first item, then query with an empty filter string.
                viewModel.selectedFilters.clear()
                resetLists()
                binding.layoutHeader.headerListView.smoothScrollToPosition(DEFAULT_POSITION)
                viewModel.applyFilterQuery("")
            }
            is FilterSelectEvent.Apply -> {
                // The selected filter is converted to its API query form before the view model
                // applies it.
                viewModel.applyFilterQuery(sideEffect.filter.toApiQuery())
            }
        }
    }

    fun scrollToTop() {
        binding.apply {
            // Jumps without animation and expands the app bar so the header is visible again.
            appbarLayout.setExpanded(true)
            productListView.scrollToPosition(DEFAULT_POSITION)
            secondProductList.scrollToPosition(DEFAULT_POSITION)
        }
    }

    private fun resetLists() {
        binding.apply {
            appbarLayout.setExpanded(true)
            productAdapter.clear()
            productListView.scrollToPosition(DEFAULT_POSITION)
            // Posted so the shimmer is hidden after the list has processed the scroll. Each list
            // posts once, so hideShimmer runs twice.
            productListView.post(::hideShimmer)
            recommendAdapter.clear()
            secondProductList.scrollToPosition(DEFAULT_POSITION)
            secondProductList.post {
                hideShimmer()
            }
        }
    }

    private fun hideShimmer() {
        binding.apply {
            recommendShimmerView.hideShimmer()
            productShimmerView.hideShimmer()
        }
    }

    companion object {
        /**
         * Adapter position of the first item, used for every scroll back to the start.
         */
        private const val DEFAULT_POSITION = 0
    }
}
