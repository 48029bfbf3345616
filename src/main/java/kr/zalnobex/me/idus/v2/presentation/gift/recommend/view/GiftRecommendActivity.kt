/*
 * Runs the gift recommendation screen. It reads theme, target and deep-link ids from intent extras
 * and builds its view model from an injected factory, together with the shared filter view model
 * and a log service. Four LiveData observers send every ViewEvent to handleEvent. That method
 * replaces adapter contents, scrolls lists or rebuilds the selected filters before a refresh. A
 * bus subscription keeps favorite flags in the product list in step, and the pagination scroll
 * listener asks for further pages while pages remain.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.recommend.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import brand.BrandAdapter
import category.CategoryAdapter
import com.google.android.gms.internal.ads.h4_2
import contract.ResultContract
import databinding.ActivityGiftRecommendBinding
import decoration.ProductItemDecoration
import dimen.dpToPx
import display.screenSize
import ext.smoothScrollTo
import ext.viewModelFactoryOf
import filter.FilterSharedViewModel
import filterevent.FilterEvent
import filterevent.QuickFilterEvent
import filterlist.FilterAdapter
import filterparams.FilterParams
import filterresult.observeFilterChanged
import giftrecommend.GiftRecommendProductAdapter
import giftrecommend.GridSpanSizeLookup
import giftrecommend.TabListener
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener
import kr.zalnobex.me.idus.v2.presentation.gift.recommend.log.GiftRecommendLogService
import kr.zalnobex.me.idus.v2.presentation.gift.recommend.viewmodel.GiftRecommendViewModel
import logging.L
import pagination.PaginationScrollListener
import recommendevent.GiftRecommendEvent
import sale.bus.EventBus as RxBus
import rxbusevent.RxBusEvent
import theme.ThemeAdapter
import viewevent.ViewEvent
import visibility.setVisible

class GiftRecommendActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: GiftRecommendViewModel.ViewContract

    @Inject
    lateinit var logServiceFactory: GiftRecommendLogService.RecommendLogMarker

    private lateinit var binding: ActivityGiftRecommendBinding
    /**
     * Read lazily on first access. The value is null when the launcher passed null or the extra is
     * absent.
     */
    private val themeId: String? by lazy { intent.getStringExtra(KEY_THEME_ID) }
    private val targetId: String? by lazy { intent.getStringExtra(KEY_TARGET_ID) }
    private val deepLinkUri: String? by lazy { intent.getStringExtra(KEY_DEEP_LINK_URI) }

    /**
     * This one instance is handed to the view model factory and is also observed for quick-filter
     * events, so both sides work on the same object.
     */
    private val sharedViewModel: FilterSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(FilterSharedViewModel::class.java)
    }
    private val filterAdapter = FilterAdapter()
    private val productAdapter = GiftRecommendProductAdapter()
    private val brandAdapter = BrandAdapter()
    private val themeAdapter = ThemeAdapter()
    private val categoryAdapter = CategoryAdapter()

    // 상품 찜 구독
    private val favoriteProduct = RxBus.listen(RxBusEvent.FavoriteProduct::class.java)
        .d(AndroidSchedulers.mainThread())
        .subscribe({ event ->
            viewModel.productItems.find { it.data.product.uuid == event.uuid }
                ?.data
                ?.isFavorite
                ?.i(event.isFavorite)
        }, L::e)

    /**
     * Any result returned through ResultContract reloads the list by calling refresh.
     */
    private val resultLauncher = registerForResult({ viewModel.refresh() }, ResultContract())

    /**
     * The deep link URI is passed in here. The view model factory also takes this log service, so
     * creating the view model creates it too.
     */
    private val logService: GiftRecommendLogService by lazy { logServiceFactory.create(this, deepLinkUri) }

    /**
     * The injected factory fields must be set before first access. Binding setup in onCreate is
     * the first place that touches this.
     */
    private val viewModel: GiftRecommendViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactoryOf(
                viewModelFactory.create(themeId, targetId, sharedViewModel, logService)
            )
        ).get(GiftRecommendViewModel::class.java)
    }

    private val tabListener: TabListener = TabListener(this)

    /**
     * Equal to one and a half screen heights. For example, a 2000px tall screen gives 3000px.
     */
    private val visibleScrollToTopThreshold by lazy { 1.5F * screenSize().height }
    private val scrollListener = object : PaginationScrollListener(visibleThreshold = 5) {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()

            // The divider appears as soon as the list has scrolled away from the very top.
            binding.dividerFilterBottom.setVisible(verticalScrollOffset > 0)

            // Shown only when the list is past the threshold and moving up (dy < 0). Any downward
            // scroll hides it again.
            val visibleTopFilter =
                verticalScrollOffset > visibleScrollToTopThreshold && dy < 0
            viewModel.loadState.isScrollTopVisible.i(visibleTopFilter)
        }

        // A next page is requested only while totalPage > currentPage, with nulls counted as 0.
        // For example, total 3 and current 3 stops loading. A null pagination does nothing.
        override fun onLoadMore() {
            viewModel.pagination?.takeIf {
                (it.totalPage ?: 0) > (it.currentPage ?: 0)
            }?.run {
                // Set before loadData so the view model can tell an appended page from a fresh
                // load.
                viewModel.loadingMore = true
                viewModel.loadData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGiftRecommendBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@GiftRecommendActivity
            // Binding the view model here forces its lazy creation, so it exists before onEnter
            // and the listeners use it.
            viewModel = this@GiftRecommendActivity.viewModel

            // Debounced, so rapid taps trigger a single scroll to the top of the product list.
            fabScrollToTop.setOnDebounceClickListener {
                binding.rvProducts.smoothScrollTo(0, 3)
            }
        }
        setContentView(binding.root)

        viewModel.onEnter()
        binding.tabLayout.a(tabListener)

        binding.rvProducts.let { rv ->
            rv.adapter = productAdapter
            rv.h(scrollListener)

            // The cast requires the layout manager set on rvProducts to be a GridLayoutManager.
            // Anything else throws ClassCastException.
            val columns = (rv.layoutManager as GridLayoutManager).F
            rv.g(
                ProductItemDecoration(
                    columns = columns,
                    itemDecorationSizePx = dpToPx(8),
                    topItemDecorationSizePx = dpToPx(10),
                    excludeDecorationViewTypes = listOf(GiftRecommendListViewType.PRODUCT.ordinal)
                )
            ).also {
                val manager = rv.layoutManager as GridLayoutManager
                // A GridSpanSizeLookup built from this activity and the same manager is assigned
                // to the manager.
                manager.K = GridSpanSizeLookup(this, manager)
            }
        }

        // setAdapter
        binding.layoutBrand.rvList.adapter = brandAdapter
        binding.layoutTheme.rvList.adapter = themeAdapter
        binding.layoutCategory.rvList.adapter = categoryAdapter
        binding.layoutFilter.rvFilter.adapter = filterAdapter

        // setObserver
        viewModel.eventHolder.uiEvent.e(this, RecommendEventObserver())
        // All four observers forward to handleEvent, so event handling does not depend on which
        // stream the event arrives on.
        viewModel.eventHolder.actionEvent().e(this, ProductListObserver())
        viewModel.eventHolder.listEvent.e(this, PriceFilterObserver())
        sharedViewModel.eventHolder.actionEvent().e(this, QuickFilterObserver())

        // 콜백 수신 시 목록 새로고침
        observeFilterChanged { viewModel.refresh() }

        // The impression logger is anchored and attached to the product list before the first
        // load, so the first page's items can be tracked.
        logService.impressionLogger.run {
            anchorView = binding.layoutContent
            attach(binding.rvProducts, null)
        }
        // Initial load, done after every adapter, listener and observer is in place.
        viewModel.loadData()
    }

    /**
     * Each Show event clears its adapter and then adds the new items, so contents are replaced
     * rather than appended. ShowProducts also resets the scroll listener's state, so paging starts
     * fresh for the new list. Events with no branch fall through to Unit.
     */
    private fun handleEvent(event: ViewEvent) {
        when (event) {
            is GiftRecommendEvent.Close -> h4_2.k(this)
            is GiftRecommendEvent.ShowProducts -> {
                scrollListener.resetState()
                productAdapter.clearItems()
                productAdapter.addItems(event.items)
            }
            is GiftRecommendEvent.ShowBrands -> {
                brandAdapter.clearItems()
                brandAdapter.addItems(event.items)
            }
            is GiftRecommendEvent.ShowThemes -> {
                themeAdapter.clearItems()
                themeAdapter.addItems(event.items)
            }
            is GiftRecommendEvent.ShowCategories -> {
                categoryAdapter.clearItems()
                categoryAdapter.addItems(event.items)
            }
            is GiftRecommendEvent.ScrollToTop -> binding.rvProducts.smoothScrollTo(0, 3)
            is GiftRecommendEvent.ResetFilterScroll -> {
                binding.layoutFilter.let {
                    it.rvFilter.f0(0)
                    it.filterContainer.s(0F)
                }
            }
            is FilterEvent.UpdateFilters -> event.filterInfo?.let {
                filterAdapter.clearItems()
                filterAdapter.addItems(it.items)
            }
            is QuickFilterEvent.Changed -> {
                // The shared filter model is turned into a query string, which is then parsed back
                // into pairs.
                updateSelectedFilters(FilterParams.toQuery(sharedViewModel.filterModel))
            }
            else -> Unit
        }
    }

    /**
     * Rebuilds the selection from scratch in a fixed order: parsed query pairs, then price pairs.
     * Default sort pairs are added only if no pair has the key "sort". For example, a query and
     * price list with no "sort" key gets the defaults appended. The log service's list is then
     * made to mirror the result, and refresh runs last so it requests with the new filters.
     */
    private fun updateSelectedFilters(branchUrl: String) {
        viewModel.selectedFilters.run {
            clear()
            addAll(FilterParams.parseQuery(branchUrl))
            addAll(viewModel.priceList.toFilterParams())

            if (none { it.first == "sort" }) {
                addAll(viewModel.sortSharedViewModel.defaultSortParams())
            }
        }

        viewModel.logService.selectedFilters.run {
            clear()
            addAll(viewModel.selectedFilters)
        }

        viewModel.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal is required because the subscriber lambda captures this activity. Without it,
        // the bus would keep the activity referenced after it is destroyed.
        favoriteProduct.dispose()
    }

    @Suppress("REDUNDANT_VISIBILITY_MODIFIER")
    public inner class QuickFilterObserver : Observer<ViewEvent> {

        override fun onChanged(action: ViewEvent) {
            handleEvent(action)
        }
    }

    @Suppress("REDUNDANT_VISIBILITY_MODIFIER")
    public inner class RecommendEventObserver : Observer<ViewEvent> {

        override fun onChanged(action: ViewEvent) {
            handleEvent(action)
        }
    }

    private inner class ProductListObserver : Observer<ViewEvent> {

        override fun onChanged(action: ViewEvent) {
            handleEvent(action)
        }
    }

    @Suppress("REDUNDANT_VISIBILITY_MODIFIER")
    public inner class PriceFilterObserver : Observer<ViewEvent> {

        override fun onChanged(action: ViewEvent) {
            handleEvent(action)
        }
    }

    companion object {

        /**
         * These keys are shared by Launcher.start, which writes the extras, and the lazy
         * properties, which read them back.
         */
        private const val KEY_THEME_ID = "key_theme_id"
        private const val KEY_TARGET_ID = "key_target_id"
        private const val KEY_DEEP_LINK_URI = "key_deep_link_uri"
    }

    object Launcher {

        /**
         * Null arguments are stored as null extras and read back as null by the lazy properties.
         */
        fun start(context: Context, themeId: String?, targetId: String?, deepLinkUri: String?) {
            with(Intent(context, GiftRecommendActivity::class.java)) {
                putExtra(KEY_THEME_ID, themeId)
                putExtra(KEY_TARGET_ID, targetId)
                putExtra(KEY_DEEP_LINK_URI, deepLinkUri)
            }.run { context.startActivity(this) }
        }
    }
}
