/*
 * Shows the product grid for one category, with a collapsible app bar, a sub-category list and
 * chips, a category sheet and a quick-filter bar that slides away while the grid scrolls down.
 * onCreate builds the binding, wires adapters and listeners, applies the launch filter query to
 * both view models and requests the first page. From then on the screen only reacts: view-model
 * and shared sort/filter events all go through handleEvent, which refills adapters or changes
 * scroll and visibility. The scroll listener keeps its own state (scrollDistance, filterState,
 * hideRequested), which scrollProductListToTop resets.
 */
package kr.zalnobex.me.idus.v2.presentation.category.product.view

import a1.j_2
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.datastore.preferences.protobuf.b1_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import categoryevent.CategoryProductListEvent
import com.google.android.gms.internal.ads.h4_2
import com.google.android.material.appbar.AppBarLayout
import databinding.ActivityCategoryProductListBinding
import decoration.DividerDecoration
import searchresult2.GridItemDecoration
import app.ui.magazine.dpToPx
import app.filter.presenter.SortSharedViewModel
import filterevent.FilterApplyEvent
import filterevent.QuickFilterEvent
import filterquery.buildFilterQuery
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kr.jalveren.iduscommon.v2.ext.animateTranslationY
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.category.product.log.CategoryProductListLogService
import kr.zalnobex.me.idus.v2.presentation.category.product.viewmodel.CategoryProductListViewModel
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.SortBottomSheetFragment
import app.fragment.lazy.ProductAdapter
import productlist.SubCategoryAdapter
import productlist.SubCategoryChipAdapter
import kr.zalnobex.me.idus.presentation.common.filter.views.adapter.QuickFilterAdapter
import scroll.EndlessRecyclerOnScrollListener
import screen.getScreenSize
import app.model.smoothScrollToTop
import factory.viewModelFactoryOf
import viewevent.ViewEvent
import viewext.isDisplayed

class CategoryProductListActivity : BaseActivity() {
    /**
     * Read once, on first access, from the launching intent under KEY_CATEGORY_ID.
     */
    val categoryId: String by lazy { b1_2.k(intent, KEY_CATEGORY_ID) }

    private val filterQuery: String by lazy { b1_2.k(intent, KEY_FILTER_QUERY) }
    private val deeplinkUri: String by lazy { b1_2.k(intent, KEY_DEEPLINK_URI) }

    lateinit var binding: ActivityCategoryProductListBinding
    private val subCategoryAdapter: SubCategoryAdapter by lazy { SubCategoryAdapter() }
    private val subCategoryChipAdapter: SubCategoryChipAdapter by lazy { SubCategoryChipAdapter() }
    private val quickFilterAdapter: QuickFilterAdapter by lazy { QuickFilterAdapter() }
    private val productAdapter: ProductAdapter = ProductAdapter()

    @Inject
    lateinit var logServiceFactory: CategoryProductListLogService.LogMarker
    /**
     * Needs logServiceFactory to be injected before first access; viewModel's factory also pulls
     * this in.
     */
    private val logService: CategoryProductListLogService by lazy {
        logServiceFactory.create(categoryId, deeplinkUri, this)
    }

    @Inject
    lateinit var viewModelFactory: CategoryProductListViewModel.Marker

    /**
     * Creating this also creates sharedViewModel and logService, so both are ready once
     * binding.viewModel is assigned in onCreate.
     */
    val viewModel: CategoryProductListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactoryOf(viewModelFactory.create(sharedViewModel, logService)))
            .get(CategoryProductListViewModel::class.java)
    }

    val sharedViewModel: SortSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(SortSharedViewModel::class.java)
    }
    private val sortBottomSheet: SortBottomSheetFragment by lazy { SortBottomSheetFragment() }

    /**
     * Fades the collapsing layout in as the app bar collapses: offset -150 with a scroll range of
     * 300 gives progress 0.5 and alpha 0.5.
     */
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        val progress = abs(verticalOffset).toFloat() / binding.appbar.totalScrollRange.toFloat()

        binding.collapsingLayout.apply {
            alpha = progress
        }

        // Only a full collapse is reported; this listener never sets the collapse flag back to
        // false.
        if (progress == 1f) {
            viewModel.uiState.collapse.set(true)
        }
    }

    private val scrollToTopFactor = 1.5f
    /**
     * Computed on first scroll, so it uses the screen size at that moment: a 2000 px tall screen
     * gives a 3000 px threshold.
     */
    private val visibleScrollToTopThreshold: Float by lazy {
        getScreenSize().height * scrollToTopFactor
    }

    /**
     * Handles three jobs on the product grid: the scroll-to-top button, sliding the quick-filter
     * bar in or out, and paging.
     */
    private val endlessScrollListener = object : EndlessRecyclerOnScrollListener(5) {
        // Values for filterState while a hide or show animation runs, so a running animation is
        // not started again.
        val stateHidden = 1
        val stateShown = 2
        var hideRequested = false

        // 0 while no show/hide animation of the quick filter is running
        var filterState = 0
        // Pixels scrolled in the current direction since the last direction change; its sign tells
        // the direction.
        var scrollDistance = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The button shows only past the threshold and while not scrolling down (dy <= 0).
            viewModel.uiState.showScrollToTop.set(
                recyclerView.computeVerticalScrollOffset().toFloat() > visibleScrollToTopThreshold && dy <= 0
            )

            val bindingReady = this@CategoryProductListActivity::binding.isInitialized
            // Near the top, within one filter-bar height, the bar is left as it is. Before binding
            // exists the limit is 0.
            if (abs(recyclerView.computeVerticalScrollOffset()) <
                (if (bindingReady) binding.includeQuickFilter.llFilter.height else 0)
            ) {
                return
            }

            // On a change of direction the count starts again, so the bar reacts to distance in
            // the new direction only.
            if (dy > 0 && scrollDistance < 0 || dy < 0 && scrollDistance > 0) {
                scrollDistance = 0
                recyclerView.computeVerticalScrollOffset()
            }

            scrollDistance += dy
            val height = if (this@CategoryProductListActivity::binding.isInitialized) {
                binding.includeQuickFilter.llFilter.height
            } else {
                0
            }
            // Example with a 120 px bar: downward dy of 50, 50, 50 brings scrollDistance to 150,
            // which passes 120 and triggers a hide.
            if (scrollDistance > height) {
                val llFilter = binding.includeQuickFilter.llFilter
                // Hides unless it would be redundant: a shown bar is kept only while it is already
                // animating out, and a hidden bar is hidden again only if a show animation is
                // running.
                val keepFilter = if (llFilter.isDisplayed()) {
                    filterState == stateHidden
                } else {
                    filterState != stateShown
                }

                if (!keepFilter) {
                    hideFilter(llFilter)
                    return
                }
            }

            // Any upward scroll after a reset counts: after the 150 above, dy = -10 resets to 0
            // and then gives -10, so the bar comes back.
            if (scrollDistance < 0) {
                val llFilter = binding.includeQuickFilter.llFilter
                // Shows a hidden bar unless it is already animating in, and shows a visible bar
                // again if it is in the middle of hiding.
                val showRequired = if (!llFilter.isDisplayed()) {
                    filterState != stateShown
                } else {
                    filterState == stateHidden
                }
                if (showRequired) {
                    showFilter(llFilter)
                }
            }
        }

        override fun onScrollStateChanged(newState: Int, recyclerView: RecyclerView) {
            hideRequested = false
            recyclerView.computeVerticalScrollOffset()
        }

        private fun hideFilter(llFilter: LinearLayoutCompat) {
            // Slides the bar up by its own height. GONE is set only when the animation ends, so
            // isDisplayed stays true while it moves.
            llFilter.animateTranslationY(llFilter.height * -1f, onStart = {
                filterState = stateHidden
            }, onEnd = {
                filterState = 0
                llFilter.visibility = View.GONE
            })

            if (hideRequested.not()) {
                hideRequested = true
            }
        }

        // Sets VISIBLE at the start so the bar is seen while it slides back to 0.
        private fun showFilter(llFilter: LinearLayoutCompat) {
            llFilter.animateTranslationY(0f, onStart = {
                filterState = stateShown
                llFilter.visibility = View.VISIBLE
            }, onEnd = {
                filterState = 0
            })
        }

        override fun onLoadMore() {
            // Does nothing when pagination is null; null page values count as 0 in the comparison.
            viewModel.pagination?.let { pagination ->
                if ((pagination.currentPage ?: 0) > (pagination.totalSize ?: 0)) {
                    // Sets the loading-more flag before the request, and false asks for the next
                    // page rather than a reload.
                    viewModel.uiState.loadMore.set(true)
                    viewModel.loadProducts(false)
                }
            }
        }
    }

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires;
     * the result is ignored.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, then passed to setContentView, so the binding root becomes the
        // whole content view.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_category_product_list,
            null,
            false
        )
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setContentView(binding.root)

        // Runs before the launch query and categoryId are applied below and before the first load.
        viewModel.init()

        with(logService) {
            // Attaches the impression logger to the grid only once, while it has no recyclerView
            // yet.
            if (impressionLogger.value.recyclerView == null) {
                impressionLogger.value.apply {
                    recyclerView = binding.impressionContainer
                    attach(binding.rvProducts, null)
                }
            }
        }

        binding.appbar.addOnOffsetChangedListener(appBarOffsetListener)

        binding.rvCategory.adapter = subCategoryAdapter
        val drawable: Drawable? = ContextCompat.getDrawable(binding.rvCategory.context, R.drawable.divider_f5f5f5_1dp)
        // If the divider drawable can't be loaded, the category list simply has no divider.
        if (drawable != null) {
            val divider = DividerDecoration(binding.rvCategory.context)
            divider.drawable = drawable
            binding.rvCategory.addItemDecoration(divider)
        }

        binding.rvSubCategory.adapter = subCategoryChipAdapter
        binding.rvProducts.adapter = productAdapter

        binding.rvProducts.addOnScrollListener(endlessScrollListener)

        // Assumes the grid's layout manager comes from the layout and is a GridLayoutManager; any
        // other type throws here.
        val manager = binding.rvProducts.layoutManager as GridLayoutManager

        val columnSpace = dpToPx(this, 8)
        // 8 dp gaps between columns and at the outer edges, matched to the grid's span count.
        val decoration = GridItemDecoration(manager.spanCount, columnSpace, includeEdge = true)

        binding.rvProducts.addItemDecoration(decoration)

        binding.includeQuickFilter.rvQuickFilter.adapter = quickFilterAdapter
        // 58 dp top padding on the content scroll view.
        binding.includeContent.scrollView.setPadding(0, dpToPx(this, 58), 0, 0)

        // Events from all four streams go to the same handler, so an event type is handled the
        // same whatever its source.
        viewModel.events.screenEvent.observe(this) { handleEvent(it) }
        viewModel.events.event().observe(this) { handleEvent(it) }
        viewModel.events.scrollEvent.observe(this) { handleEvent(it) }
        sharedViewModel.events.event().observe(this) { handleEvent(it) }

        // When this callback fires, products are reloaded with false and the grid goes back to the
        // top.
        j_2.V0(this) { _: Boolean ->
            viewModel.reloadProducts(false)
            scrollProductListToTop()
        }

        // The same launch query goes to both view models so the list and the sort/filter sheet
        // start out matching.
        viewModel.applyQueryString(filterQuery)
        sharedViewModel.applyQueryString(filterQuery)

        viewModel.categoryId = categoryId
        viewModel.logService.filterCategory = categoryId
        // The first page is requested only after categoryId and the query are set, since the
        // request depends on them.
        viewModel.loadProducts(false)
    }

    /**
     * The jump is instant, and the reset is posted so it runs after the jump's own scroll
     * callbacks, which would otherwise count distance again.
     */
    fun scrollProductListToTop() {
        binding.rvProducts.scrollToPosition(0)
        binding.rvProducts.post {
            endlessScrollListener.reset()
            endlessScrollListener.scrollDistance = 0
            endlessScrollListener.filterState = 0
            endlessScrollListener.hideRequested = false

            val llFilter = binding.includeQuickFilter.llFilter
            if (!llFilter.isDisplayed()) {
                // Brings the bar back if it was hidden. This animation leaves filterState at 0, so
                // the listener is not blocked by it.
                llFilter.animateTranslationY(0f, onStart = {
                    llFilter.visibility = View.VISIBLE
                })
            }
        }
    }

    /**
     * Hides the sheet and clears the sheet flag together so the view and uiState stay in step.
     */
    fun hideCategorySheet() {
        binding.sheetCategory.visibility = View.GONE
        viewModel.uiState.sheet.set(false)
    }

    /**
     * Also scrolls the quick-filter chips to the start and calls s(0f) on filterProgressView.
     */
    fun resetProductScroll() {
        scrollProductListToTop()
        binding.includeQuickFilter.rvQuickFilter.scrollToPosition(0)
        binding.includeQuickFilter.filterProgressView.s(0f)
    }

    /**
     * Event types with no branch here are ignored.
     */
    fun handleEvent(event: ViewEvent) {
        when (event) {
            is CategoryProductListEvent.Close -> h4_2.k(this)
            is CategoryProductListEvent.ToggleCategorySheet -> {
                // Toggles on actual visibility, not on uiState.sheet, and updates the flag to
                // match.
                if (binding.sheetCategory.isDisplayed()) {
                    hideCategorySheet()
                } else {
                    binding.sheetCategory.visibility = View.VISIBLE
                    viewModel.uiState.sheet.set(true)
                }
            }
            is CategoryProductListEvent.ShowCategorySheetData -> {
                binding.sheetCategory.setData(event.data)
            }
            is CategoryProductListEvent.UpdateSubCategories -> {
                // Both the list and the chip row get the same items, each replacing its old
                // content.
                subCategoryAdapter.clearItems()
                subCategoryAdapter.addItems(event.items)
                // Collapses the app bar at once, without animation, only when both flags are set.
                if (viewModel.uiState.subCategoryLoaded.get() && viewModel.uiState.shouldCollapseAppBar.get()) {
                    binding.appbar.setExpanded(false, false)
                }
                subCategoryChipAdapter.clearItems()
                subCategoryChipAdapter.addItems(event.items)
                val position = viewModel.uiState.selectedSubCategoryPosition.get()
                // A position of -1 or less means no chip is selected, so the row is not scrolled.
                if (position > -1) {
                    val view = binding.rvSubCategory
                    // scroll to the selected chip once the list has been laid out
                    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removed on the first layout pass so the scroll happens once per
                            // update.
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            view.scrollToPosition(position)
                        }
                    })
                }
            }
            is CategoryProductListEvent.UpdateProducts -> {
                // Replaces the whole list, so a page appended by the view model must come with the
                // earlier items.
                productAdapter.clearItems()
                productAdapter.addItems(event.items)
            }
            is CategoryProductListEvent.ResetProductScroll -> resetProductScroll()
            is CategoryProductListEvent.ResetContentScroll -> {
                binding.includeContent.scrollView.scrollTo(0, 0)
            }
            is CategoryProductListEvent.ScrollProductsToTop -> {
                // Unlike resetProductScroll this scroll is animated and leaves the quick-filter
                // state alone.
                binding.appbar.setExpanded(true)
                binding.rvProducts.smoothScrollToTop()
            }
            is CategoryProductListEvent.ExpandAndResetScroll -> {
                binding.appbar.setExpanded(true)
                resetProductScroll()
                binding.rvSubCategory.scrollToPosition(0)
            }
            is QuickFilterEvent.UpdateQuickFilter -> {
                val filter = event.filter
                // A null filter leaves the current quick filters on screen.
                if (filter != null) {
                    quickFilterAdapter.clearItems()
                    quickFilterAdapter.addItems(filter.quickFilters)
                }
            }
            is FilterApplyEvent.ApplyFilter -> {
                // The query is rebuilt from the shared view model's selected filters; reloading
                // with true differs from the false used for paging and the launch load.
                val query = buildFilterQuery(sharedViewModel.selectedFilters)
                viewModel.applyQueryString(query)
                viewModel.reloadProducts(true)
            }
        }
    }

    companion object {
        const val KEY_CATEGORY_ID = "key_category_id"
        const val KEY_FILTER_QUERY = "key_filter_query"
        const val KEY_DEEPLINK_URI = "key_deeplink_uri"

        /**
         * deeplinkUri and filterQuery may be null and are stored as null extras.
         */
        fun start(context: Context, categoryId: String, deeplinkUri: String?, filterQuery: String?) {
            val intent = Intent(context, CategoryProductListActivity::class.java)
            intent.putExtra(KEY_CATEGORY_ID, categoryId)
            intent.putExtra(KEY_DEEPLINK_URI, deeplinkUri)
            intent.putExtra(KEY_FILTER_QUERY, filterQuery)
            context.startActivity(intent)
        }
    }
}
