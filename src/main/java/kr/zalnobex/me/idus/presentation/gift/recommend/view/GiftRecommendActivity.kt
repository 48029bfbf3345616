/*
 * Shows a grid of recommended gift products for a theme read from the launch intent, and keeps it
 * in step with a shared sort and filter view model. Launcher packs the ids into extras, and the
 * view models are built lazily from them when viewModel is first read in onCreate. onCreate wires
 * the adapters and observers before the first loadProducts call. Every state from the product list
 * view model or the sort view model is routed through handleEvent, which replaces the contents of
 * one adapter per state and resets paging when a fresh item list arrives.
 */
package kr.zalnobex.me.idus.presentation.gift.recommend.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import category.productlist.ui.AppBarOffsetListener
import base.BaseActivity
import sale.bus.EventBus as RxBus
import databinding.ActivityGiftRecommendBinding
import app.util3.addGridSpacing
import home.discovery.DiscoveryAdapterFactory
import app.event4.FavoriteStatusChanged
import factory.createViewModelFactory
import androidx.activity.addCallback
import app.model.smoothScrollToTop
import app.model.setThrottledClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import app.logging2.AppLog
import product.detail.adapter.ProductFeatureLayoutItem
import nordabex.ProductListLogViewModel
import app.ui.filter.QuickFilterListAdapter
import app.gift.list3.GiftListState as ProductAction
import app.gift.recommend.GiftRecommendAdapter
import app.gift.recommend.RecommendHandler
import app.ui.list2.ViewTypedItem
import app.gift.recommend.GiftRecommendSpanSizeLookup
import app.productlist3.ProductListViewModel
import app.swipe.EndlessScrollListener
import app.filter.presenter.SortSharedViewModel
import filter.state.ArtistProductAction
import sortaction.SortAction
import app.url.buildQuery
import state.BaseState
import viewcache.ViewItemCache

class GiftRecommendActivity : BaseActivity() {

    object Launcher {
        /**
         * Same as launch with no deep link and no query, so those extras are stored as null.
         */
        fun launchForTarget(context: Context, themeId: String?, targetId: String? = null) {
            launch(
                context = context,
                themeId = themeId,
                targetId = targetId,
                deepLinkUri = null,
                query = null
            )
        }

        fun launch(
            context: Context,
            themeId: String?,
            targetId: String?,
            deepLinkUri: String?,
            query: String?
        ) {
            // These extra keys must match the getStringExtra keys read by the lazy properties
            // below; a null argument is stored as a null extra.
            Intent(context, GiftRecommendActivity::class.java).apply {
                putExtra("key_theme_id", themeId)
                putExtra("key_target_id", targetId)
                putExtra("key_deep_link_uri", deepLinkUri)
                putExtra("query", query)
            }.also(context::startActivity)
        }
    }

    lateinit var binding: ActivityGiftRecommendBinding

    @Inject
    internal lateinit var productViewModelFactory: ProductListLogViewModel.ProductListLogViewModelFactory

    @Inject
    internal lateinit var viewModelFactory: ProductListViewModel.ProductListViewModelFactory

    /**
     * Each is read once, on first access, from the launching intent; the view model factory is the
     * first reader.
     */
    private val themeId by lazy { intent.getStringExtra("key_theme_id") }
    private val targetId by lazy { intent.getStringExtra("key_target_id") }
    private val query by lazy { intent.getStringExtra("query") }
    private val deepLinkUri by lazy { intent.getStringExtra("key_deep_link_uri") }

    private val themeViewModel: SortSharedViewModel by viewModels()

    /**
     * onCreate attaches filterAdapter to section, sortAdapter to banner, footerAdapter to header
     * and headerAdapter to tabs, and handleEvent fills each from its own state type.
     */
    private val headerAdapter = QuickFilterListAdapter()
    val productAdapter = GiftRecommendAdapter()
    private val filterAdapter = ProductFeatureLayoutItem(2)
    private val sortAdapter = DiscoveryAdapterFactory(8)
    private val footerAdapter = ViewItemCache(2)

    /**
     * Subscribed as soon as the activity object is constructed, before onCreate, and disposed in
     * onDestroy; each favorite change on the bus reaches a new RecommendHandler on the main
     * thread, and errors go to AppLog.e.
     */
    private val favoriteProduct: Disposable = RxBus.observe(FavoriteStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ RecommendHandler(0, this)(it) }, AppLog::e)

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts; RESULT_OK reloads the products, and any other result code is ignored.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.reloadProducts()
            }
        }

    /**
     * Lazy so the injected factory is set before use; a missing deep link is passed as an empty
     * string.
     */
    private val productViewModel: ProductListLogViewModel by lazy { productViewModelFactory.create(this, deepLinkUri.orEmpty()) }
    val viewModel: ProductListViewModel by viewModels {
        // Runs only when viewModel is first read, which also creates themeViewModel and
        // productViewModel; missing extras become empty strings.
        val baseViewModelFactory = viewModelFactory.create(themeId.orEmpty(), targetId.orEmpty(), themeViewModel, deepLinkUri.orEmpty(), productViewModel)
        baseViewModelFactory.createViewModelFactory()
    }

    private val refreshListener = AppBarOffsetListener(this, 1)

    private val scrollThreshold by lazy {
        val screenWidth = resources.displayMetrics.widthPixels.toFloat()
        // Three quarters of the screen width in pixels: for example, 1080 px wide gives a
        // threshold of 810 px of scroll offset.
        screenWidth / 4 * 3
    }

    private val endlessScrollListener = object : EndlessScrollListener(5) {
        override fun onLoadMore() {
            with(viewModel) {
                // Request the next page only while more pages remain
                pagination?.let {
                    // Null sizes count as 0: with totalSize 3 and currentPage 2 the next page
                    // loads, with currentPage 3 nothing happens, and a null pagination never
                    // loads.
                    if ((it.totalSize ?: 0) > (it.currentPage ?: 0)) {
                        loading = true
                        loadProducts()
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val scrollOffset = recyclerView.computeVerticalScrollOffset().toFloat()
            // Passes true only while scrolling up past the threshold: an offset of 900 with dy of
            // -12 against 810 gives true, while any downward scroll or smaller offset gives false.
            viewModel.uiState.showFAB.nextState(scrollOffset > scrollThreshold && dy < 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleOwner lets the layout's bindings observe view model LiveData; setting data is
        // the first read of viewModel, so it is created here.
        binding = ActivityGiftRecommendBinding.inflate(layoutInflater).also {
            it.lifecycleOwner = this
            it.data = viewModel
            it.fabScrollToTop.setThrottledClickListener {
                binding.rvProducts.smoothScrollToTop()
            }
        }.also { setContentView(it.root) }

        viewModel.observeEvents() // the VM's start hook (log service, scheme query, empty texts), as SelvaZaActivity calls it

        with(binding) {
            appBar.addOnOffsetChangedListener(refreshListener)

            with(rvProducts) {
                adapter = productAdapter
                addOnScrollListener(endlessScrollListener)

                // Spacing is keyed to the PRODUCT view type, whose ordinal is 0.
                addGridSpacing(GiftRecommendListViewType.PRODUCT.ordinal)

                // The layout must declare a GridLayoutManager; any other manager makes this cast
                // throw.
                val manager = layoutManager as GridLayoutManager
                manager.spanSizeLookup = GiftRecommendSpanSizeLookup(this@GiftRecommendActivity, manager)
            }
            section.recyclerView.adapter = filterAdapter
            banner.recyclerView.adapter = sortAdapter
            header.recyclerView.adapter = footerAdapter
            tabs.recyclerView.adapter = headerAdapter
        }

        with(viewModel) {
            // State, one-off events and messages all go through the same handler: the view model posts them all with
            // onEntityAdded, i.e. on entityEvents.stateEvent (it holds no separate state/events/messages streams).
            entityEvents.stateEvent.observe(this@GiftRecommendActivity) {
                (it.getContentIfNotHandled() as? BaseState)?.let { state -> handleEvent(state) }
            }
        }

        // A product card's tap, which the view model hands on (the log view model logs it): the product's detail.
        viewModel.entityEvents.uiEvent.observe(this@GiftRecommendActivity) {
            (it.getContentIfNotHandled() as? app.product.ui.ProductEvent.ShowDetails)?.let { event ->
                kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity.start(this@GiftRecommendActivity, event.item.productResponse.uuid)
            }
        }

        // Sort and filter events from the shared view model go through the same handler as the
        // product list states.
        themeViewModel.container.events().observe(this@GiftRecommendActivity) { event ->
            handleEvent(event)
        }

        onBackPressedDispatcher.addCallback(this) { finish() }

        // Impressions of rvProducts are logged with the coordinator as the anchor view.
        binding.coordinator.let {
            productViewModel.impressionLogger.anchorView = it
            productViewModel.impressionLogger.attach(binding.rvProducts, null)
        }

        // The first load comes last, so every observer above is registered before any result
        // arrives.
        viewModel.loadProducts()
    }

    /**
     * Applies one state to the screen; states not matched below are ignored. Each list state
     * clears its adapter before adding the new items, so the new list replaces the old one and is
     * never appended to it.
     */
    fun handleEvent(action: BaseState) {
        when (action) {
            is ProductAction.Loading -> startActivity(
                Intent(this@GiftRecommendActivity, LogInActivity::class.java)
                    .putExtra("key_invite_code", null as String?)
            )
            is ProductAction.Items2 -> {
                // Resets paging so endless scrolling counts from the new list rather than the old
                // one.
                endlessScrollListener.reset()
                productAdapter.clearItems()
                // The cast is unchecked, so element types are not verified here.
                productAdapter.addItems(action.items as List<ViewTypedItem<GiftRecommendListViewType>>)
            }
            is ProductAction.Banner2 -> {
                filterAdapter.clearItems()
                filterAdapter.addItems(action.banner as List<Any>)
            }
            is ProductAction.Footer -> {
                sortAdapter.clearItems()
                sortAdapter.addItems(action.footer as List<Any>)
            }
            is ProductAction.Header -> {
                footerAdapter.clearItems()
                footerAdapter.addItems(action.header as List<Any>)
            }
            is ProductAction.Error -> {
                binding.rvProducts.smoothScrollToTop()
            }
            is ProductAction.Empty -> {
                with(binding.tabs.recyclerView) {
                    scrollToPosition(0)
                }
                binding.tabs.motionLayout.transitionToStart()
            }
            is ArtistProductAction.Selected -> {
                // Submits the list to the tabs adapter instead of clearing it and adding items.
                headerAdapter.submitList(action.item.list)
            }
            is SortAction.Apply -> {
                // The shared filters become a query string, which the view model applies before
                // the reload.
                val query = buildQuery(themeViewModel.selectedFilters) // the shared sort and filter pairs
                viewModel.applyQueryString(query)
                viewModel.reloadProducts()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops bus updates from reaching the destroyed activity.
        favoriteProduct.dispose()
    }

}
