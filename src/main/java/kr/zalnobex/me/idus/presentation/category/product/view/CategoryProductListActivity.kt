/*
 * Runs a category's product grid with a sub-category chip row, a quick-filter chip header, a
 * collapsible app bar and a category sheet. onCreate binds the layout and the adapters, then feeds
 * three list view model streams and the shared filter view model's events into
 * Handler.handleState, which switches on the state type to fill adapters, toggle the sheet, scroll
 * or reload. Entity events go to onUiEvent instead. Filter queries come from the launch intent,
 * the filter screen's result or the shared filter view model, and each is passed to
 * applyQueryString before a load. The scroll listener pages in more products and toggles the
 * scroll-to-top button.
 */
package kr.zalnobex.me.idus.presentation.category.product.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.magazine.DimensionUtils
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.material.appbar.AppBarLayout
import app.bindings.AppBarUtils
import productlist.analytics.ProductListTracker
import javax.inject.Inject
import app.sheet.model.SheetState
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.category.product.viewmodel.CategoryProductListViewModel
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import category.productlist.ui.ProductSpanSizeLookup
import category.productlist.ui.ProductViewHolderFactory
import category.productlist.ui.SpacingItemDecoration
import category.productlist.ui.SubCategoryChipBinder
import app.util3.isVisible
import app.impression.ViewBindListener
import filter.state.ArtistProductAction
import qb0.FilterSheetAction
import app.url.buildQuery
import app.filter.presenter.SortSharedViewModel as CategoryFilterViewModel
import app.model.RecyclerViewScrollUtils
import app.ui.filter.QuickFilterListAdapter as FilterChipAdapter // the quick filter header's chip adapter (GiftRecommendActivity binds the same header with it)
import app.result5.BaseState
import app.binding2.CategoryBinding
import app.swipe.EndlessScrollListener
import yn.BaseActivity
import app.observer.UiEventObserver

class CategoryProductListActivity : BaseActivity() {

    lateinit var binding: CategoryBinding

    @Inject
    lateinit var viewModelFactory: CategoryProductListViewModel.Factory

    @Inject
    lateinit var listFactory: ProductListTracker.Factory

    /**
     * A missing extra gives an empty id rather than null, so later reads never need a null check.
     */
    private val categoryId by lazy { intent.getStringExtra(KEY_CATEGORY_ID).orEmpty() }
    private val filterQuery by lazy { intent.getStringExtra(KEY_FILTER_QUERY) }
    private val deepLinkUri by lazy { intent.getStringExtra(KEY_DEEP_LINK) }
    private val categoryAdapter by lazy { SubCategoryChipBinder() }
    private val bannerAdapter by lazy { FilterChipAdapter() }
    val productAdapter = ProductViewHolderFactory()

    /**
     * Built on first use, which happens while productListViewModel is created, because that view
     * model's factory needs the tracker.
     */
    private val listTracker by lazy { listFactory.create(this, categoryId, deepLinkUri.orEmpty()) }

    /**
     * Only touched on the main thread, so no lock is taken. Creating it also creates
     * categoryViewModel, so both live in the same viewModelStore and the store returns the same
     * instances after a configuration change.
     */
    val productListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = RecyclerViewScrollUtils.factoryOf(viewModelFactory.create(categoryViewModel, listTracker))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[CategoryProductListViewModel::class.java]
    }

    /**
     * Built with the default factory. The same instance is handed to the product list view model
     * and observed directly in onCreate.
     */
    private val categoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[CategoryFilterViewModel::class.java]
    }

    /**
     * Held in a field so that the exact instance added in onCreate is the one registered with the
     * app bar.
     */
    private val appBarListener = AppBarLayout.OnOffsetChangedListener { layout, verticalOffset -> onAppBarOffsetChanged(layout, verticalOffset) }

    /**
     * For example, a 2000 px tall screen gives a threshold of 3000 px of list scroll.
     */
    private val scrollTopRatio = 1.5f

    // Scroll distance after which the scroll-to-top button may appear
    private val scrollTopThreshold by lazy { resources.displayMetrics.heightPixels * scrollTopRatio }

    /**
     * Drives the header state from the app bar offset.
     */
    private fun onAppBarOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        with(this) {
            // A range of zero means no app bar child can scroll, so the collapsed flag is left as
            // it is.
            if (layout.totalScrollRange > 0) {
                // Uses the loading layout's height once it has been laid out at a non-zero size,
                // otherwise the chip container's.
                val baseHeight =
                    if (binding.loadingLayout.height != 0) {
                        binding.loadingLayout.height
                    } else {
                        binding.chipContainer.height
                    }

                // verticalOffset is 0 when fully expanded and grows negative as the bar collapses.
                // With a base height of 120, an offset of -130 gives -10 (collapsed) and an offset
                // of -100 gives 20 (expanded).
                val newState = baseHeight + verticalOffset <= 0
                // Writes only when the value changes, so the many offset callbacks during a drag
                // do not repeat the same update.
                if (newState != productListViewModel.viewState.isHeaderCollapsed.get()) {
                    if (newState) {
                        productListViewModel.viewState.isHeaderCollapsed.set(true)
                    } else {
                        productListViewModel.viewState.isHeaderCollapsed.set(false)
                    }
                }
            }
        }
    }

    val scrollListener = object : EndlessScrollListener(5) {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Each scroll event replays the bind callbacks of the holders now on screen.
            refreshVisibleItems()
            // The button shows only past the threshold while the list is still or moving up (dy ≤
            // 0). At offset 3200 with a threshold of 3000, dy = -12 shows it and dy = 8 hides it.
            val isVisible = recyclerView.computeVerticalScrollOffset() > scrollTopThreshold && dy <= 0
            productListViewModel.uiState.isScrollTopVisible.set(isVisible)
        }

        override fun onLoadMore() {
            val viewModel = productListViewModel
            // Before the first page has set pagination, no further page is requested.
            val pagination = viewModel.pagination ?: return
            // Nulls count as 0: totalSize 4 and currentPage 2 loads the next page, while both null
            // gives 0 > 0 and nothing loads.
            if ((pagination.totalSize ?: 0) > (pagination.currentPage ?: 0)) { // LegacyPagination: totalSize = page count, as ProductListViewModel reads it
                viewModel.uiState.isLoadingMore.set(true)
                viewModel.loadProducts(false)
            }
        }
    }

    /**
     * An OK result from a screen started through this launcher clears the list and loads it again.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                productListViewModel.resetAndLoad(true)
            }
        }

    /**
     * The filter screen's answer (result code 300, FilterActivity's): its query replaces the list's filters and the
     * list loads again from its first page.
     */
    val filterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 300) {
                // A missing query_string extra becomes an empty query.
                productListViewModel.applyQueryString(result.data?.getStringExtra("query_string").orEmpty())
                productListViewModel.resetAndLoad(true)
            }
        }

    /**
     * The list's entity events: a product card's ShowDetails opens the product, a LANDING quick filter opens the filter
     * screen for this category with the list's current filters.
     */
    private fun onUiEvent(value: Any?) {
        // A null value falls through to the else branch. Event types other than the two below are
        // ignored.
        @Suppress("UNCHECKED_CAST")
        when (val event = (value as app.util3.ConsumableEvent<app.result5.UiEvent>?)?.getContentIfNotHandled()) {
            is app.product.ui.ProductEvent.ShowDetails ->
                kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity.start(this, event.item.productResponse.uuid)
            is filter.state.FilterEvent.ListItemClick -> {
                // Opens the filter screen for this list's category with no section. Its answer
                // returns through filterLauncher.
                val model = app.filter.listener.FilterIntentModel(
                    from = "CATEGORY",
                    displayCategoryId = productListViewModel.categoryId,
                    section = null
                )
                kr.zalnobex.me.idus.v2.presentation.common.filter.views.FilterActivity.Starter.start(
                    filterLauncher, model, buildQuery(productListViewModel.filters), this
                )
            }
            else -> Unit
        }
    }

    /**
     * Holds no state and takes the activity as an argument. It is the single place where the
     * states from every observed stream change the UI. State types without a branch do nothing.
     */
    object Handler {
        fun handleState(
                activity: CategoryProductListActivity,
                state: BaseState
        ) {
            when (state) {
                is SheetState.LoadingState -> {
                    // Each loading state replaces the compose content with a new shimmer.
                    activity.binding.composeView.setContent {
                        CategoryShimmerView(activity, state)
                    }
                }

                is SheetState.ItemState -> {
                    activity.binding.sheet.setData(state.sheetItemViewModel)
                }

                is SheetState.ItemListState -> {
                    // With sub-categories, ENTER_ALWAYS brings the chip row back on any upward
                    // scroll. With none, EXIT_UNTIL_COLLAPSED is used instead. Reassigning
                    // layoutParams at the end makes the view request a layout, which applies the
                    // new flags.
                    val params = activity.binding.categoryChips.layoutParams as? AppBarLayout.LayoutParams
                    if (params != null) {
                        params.scrollFlags =
                                if (state.items.isNotEmpty()) {
                                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                                } else {
                                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                                }
                        activity.binding.categoryChips.layoutParams = params
                    }

                    val items = state.items
                    // Clearing before adding replaces the whole chip list rather than appending to
                    // it.
                    activity.categoryAdapter.clearItems()
                    activity.categoryAdapter.addItems(items)
                }

                is SheetState.TextState -> {
                    val result = state.rows // the state's product rows ('text' is the String other readers take)
                    activity.productAdapter.clearItems()
                    activity.productAdapter.addItems(result)
                }

                is SheetState.CancelledState -> {
                    Intent(activity, LogInActivity::class.java).also {
                        // The cast selects the String overload of putExtra, so the key is stored
                        // with an explicit null value.
                        it.putExtra(KEY_INVITE_CODE, null as String?)
                        activity.startActivity(it)
                    }
                }

                is SheetState.EmptyState -> {
                    with(activity.binding.filterLayout) { // layout_search_filter_empty_2 (layoutEmpty): its root scrolls
                        root.scrollTo(0, 0)
                    }
                }

                is SheetState.ToggleState -> {
                    // When true, the quick-filter chip row and its motion bar are also reset. In
                    // both cases the product list scrolls to the top.
                    if (state.value) {
                        with(activity.binding.sortLayout) { // layout_quick_filter (layoutFilter): chips + motion bar
                            recyclerView.scrollToPosition(0)
                            motionLayout.transitionToStart()
                        }
                    }

                    activity.scrollToTop()
                }

                is SheetState.ItemsState -> {
                    // Toggles the sheet. The view's visibility and the view model's isSheetVisible
                    // flag are always changed together, as in hideSheet.
                    if (activity.binding.sheet.isVisible()) {
                        activity.hideSheet()
                    } else {
                        activity.binding.sheet.visibility = View.VISIBLE
                        activity.productListViewModel.uiState.isSheetVisible.set(true)
                    }
                }

                is SheetState.DismissedState -> {
                    AppBarUtils.expand(activity.binding.appBar)
                    RecyclerViewScrollUtils.scrollToTop(activity.binding.productRecycler, 0, 3)
                }

                is SheetState.ConfirmedState -> {
                    // Resets every scroll position: app bar, product list, quick-filter chips and
                    // motion bar, and the category chip row.
                    AppBarUtils.expand(activity.binding.appBar)
                    activity.scrollToTop()
                    with(activity.binding.sortLayout) {
                        recyclerView.scrollToPosition(0)
                        motionLayout.transitionToStart()
                    }
                    activity.binding.categoryRecycler.scrollToPosition(0)
                }

                is ArtistProductAction.Selected -> { // the filter header's loaded state
                    state.item.let {
                        activity.bannerAdapter.submitList(it.list)
                    }
                }

                is FilterSheetAction.Apply -> {
                    // The shared filter view model's selections replace the list's filters, and
                    // the list reloads from its first page.
                    val query = buildQuery(activity.categoryViewModel.selectedFilters)
                    activity.productListViewModel.apply {
                        applyQueryString(query)
                        resetAndLoad(true)
                    }
                }
            }
        }
    }

    /**
     * Steps run in order: bind the views, register observers, then set the query and category id
     * before the first loadProducts, so the first page already uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CategoryBinding.inflate(layoutInflater).also {
            it.lifecycleOwner = this
            // This first access creates the list view model, and with it categoryViewModel and
            // listTracker.
            it.setViewModel(productListViewModel)
        }
        setContentView(binding.root)

        productListViewModel.initialize()

        // The tracker is attached only when it has no anchor yet, so repeated setup does not
        // attach it twice.
        listTracker.impressionTracker.value.let { tracker ->
            if (tracker.anchorView == null) {
                tracker.anchorView = binding.contentLayout
                tracker.attach(binding.productRecycler, null)
            }
        }

        with(binding) {
            appBar.addOnOffsetChangedListener(appBarListener)

            categoryRecycler.apply {
                adapter = categoryAdapter
            }

            productRecycler.apply {
                adapter = productAdapter

                addOnScrollListener(scrollListener)

                // Requires the layout to supply a GridLayoutManager. The spacing decoration and
                // the span lookup both depend on its span count.
                val spanCount = (layoutManager as GridLayoutManager).spanCount
                val hGap = resources.getDimensionPixelOffset(R.dimen.product_horizontal_space)
                val vGap = resources.getDimensionPixelOffset(R.dimen.product_vertical_space)
                addItemDecoration(SpacingItemDecoration(spanCount, hGap, vGap))

                (layoutManager as GridLayoutManager).apply {
                    spanSizeLookup = ProductSpanSizeLookup(this@CategoryProductListActivity)
                }
            }

            with(sortLayout) {
                recyclerView.adapter = bannerAdapter
            }

            with(filterLayout) {
                // The 58 dp top padding is converted to pixels for the current density.
                root.setPadding(0, DimensionUtils.dpToPx(this@CategoryProductListActivity, 58), 0, 0)
            }
        }

        productListViewModel.apply {
            // The view model posts its sheet and list states with postState.
            viewEvents.state.observe(this@CategoryProductListActivity) {
                // This stream is cast directly to BaseState, while the two streams below drop
                // values of other types.
                Handler.handleState(this@CategoryProductListActivity, it as BaseState)
            }

            viewActions.observe(this@CategoryProductListActivity) { // the base's action stream
                (it.getContentIfNotHandled() as? BaseState)?.let { state -> Handler.handleState(this@CategoryProductListActivity, state) }
            }

            viewEvents.singleEvent.observe(this@CategoryProductListActivity) { // the base's one-shot events
                (it as? BaseState)?.let { state -> Handler.handleState(this@CategoryProductListActivity, state) }
            }

            entityEvents.uiEvent.observe(this@CategoryProductListActivity) { onUiEvent(it) } // a product card's ShowDetails opens its detail, the filter chip the filter screen
        }

        categoryViewModel.container.events().observe(this) { Handler.handleState(this, it) } // the shared filter VM's action stream

        // Back press closes the category sheet first
        onBackPressedDispatcher.addCallback(this) {
            // Back first closes a visible sheet. Only when no sheet is shown does it finish the
            // activity.
            if (binding.sheet.isVisible()) {
                hideSheet()
            } else {
                finish()
            }
        }

        // The launch query goes to both view models, so the list and the filter selections start
        // out matching.
        productListViewModel.applyQueryString(filterQuery.orEmpty())

        categoryViewModel.setSelectedQuery(filterQuery.orEmpty())

        productListViewModel.categoryId = categoryId

        productListViewModel.loadProducts(false)

        productListViewModel.observeEvents() // the base's event hook
    }

    override fun onResume() {
        super.onResume()
        // Replays the bind callbacks for visible holders when the screen returns to the
        // foreground.
        refreshVisibleItems()
    }

    private fun refreshVisibleItems() {
        // The grid set up in onCreate is a LinearLayoutManager subclass, so the cast succeeds.
        // When nothing is visible, both positions are -1 and the single pass finds no holder.
        val layoutManager = binding.productRecycler.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            val viewHolder = binding.productRecycler.findViewHolderForAdapterPosition(position)
            (viewHolder as? ViewBindListener)?.onViewBound(binding.productRecycler)
        }
    }

    private fun hideSheet() {
        binding.sheet.visibility = View.GONE
        productListViewModel.uiState.isSheetVisible.set(false)
    }

    private fun scrollToTop() {
        binding.productRecycler.scrollToPosition(0)
        // Posting waits until the scroll has been laid out, so the holders at the new positions
        // exist when their callbacks are replayed.
        binding.productRecycler.post { refreshVisibleItems() }
    }


    /**
     * start puts the three extras that the lazy fields read back. A null deep link or query is
     * stored as null and later read as empty.
     */
    companion object Launcher {

        private const val KEY_CATEGORY_ID = "key_category_id"
        private const val KEY_DEEP_LINK = "key_deeplink_uri"
        private const val KEY_FILTER_QUERY = "key_filter_query"
        private const val KEY_INVITE_CODE = "key_invite_code"

        fun start(
            context: Context,
            categoryId: String,
            deepLink: String?,
            filterQuery: String?
        ) {
            Intent(context, CategoryProductListActivity::class.java)
                .apply {
                    putExtra(KEY_CATEGORY_ID, categoryId)
                    putExtra(KEY_DEEP_LINK, deepLink)
                    putExtra(KEY_FILTER_QUERY, filterQuery)
                }
                .also { context.startActivity(it) }
        }

    }
}
