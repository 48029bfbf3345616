/*
 * Shows best products in a grid under a row of category tabs and keeps the selected tab and the
 * scroll position in step in both directions. Loaded view states fill the tabs and the adapter.
 * Scrolling selects the tab whose category owns the last visible row and asks the view model for
 * each visible product, while choosing a tab scrolls to that category's header. The scrollingToTab
 * flag keeps a tab chosen by scrolling from moving the list again, and the binding and view setup
 * are built once per fragment instance and reused when the view is recreated.
 */
package home.best

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.binding2.TabBinding
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.material.tabs.TabLayout
import app.ui.magazine.dpToPx
import sale.bus.EventBus
import app.event4.OnReSelectedBottomNavigation
import app.categoryshop2.CategoryTab
import homebestheader.HeaderItem
import popularproducts.PopularProductsLogger
import homebestitem.ProductItem2
import app.viewstate4.ViewState
import app.products.ProductListViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.best.item.HomeBestListViewType
import androidx.lifecycle.ViewModelProvider
import app.model.RecyclerViewScrollUtils.factoryOf

class HomeBestFragment : BaseFragment() {

    /**
     * Created on first use from listViewModelFactory, so that lateinit factory must be set before
     * mainViewModel or bestViewModel is read.
     */
    private val mainViewModel: PopularProductsLogger by lazy {
        listViewModelFactory.create(this)
    }

    private val bestViewModel: ProductListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = factoryOf(viewModelFactory.create(mainViewModel))
        val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = ProductListViewModel::class
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key has the same form ViewModelProvider uses for a plain get, so the instance stored
        // in this fragment's viewModelStore is returned again, and the factory runs only when none
        // exists.
        provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass)
    }

    lateinit var listViewModelFactory: PopularProductsLogger.Factory
    lateinit var viewModelFactory: ProductListViewModel.Factory
    lateinit var binding: TabBinding
    var firstLoad = true

    private val tabItems = mutableListOf<CategoryTab>()
    /**
     * True only while the scroll listener selects a tab itself; onTabSelected then updates the
     * view model but leaves the list where it is.
     */
    private var scrollingToTab = false
    private val adapter = HomeBestAdapter()

    /**
     * Screen height in pixels, read lazily because resources need an attached fragment; the list
     * must scroll past it before the loading flag can turn on.
     */
    private val scrollThreshold by lazy { resources.displayMetrics.heightPixels }

    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return try {
                val type = adapter.getItemViewType(position)
                // Products and skeleton cards take one span and share a row; headers and show-more
                // rows take two. An exception from the adapter, such as for an out-of-range
                // position, falls back to one span.
                if (type == HomeBestListViewType.PRODUCT.ordinal || type == HomeBestListViewType.SKELETON_PRODUCT.ordinal) {
                    1
                } else {
                    2
                }
            } catch (ex: Exception) {
                1
            }
        }
    }

    // Keeps the selected tab in sync with the visible section and requests products for visible skeleton cards
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // The category of the last visible row picks the tab, so a section is selected once
            // any row of it shows at the bottom; rows with no category leave the tab unchanged.
            val categoryId = adapter.items.getOrNull(lastVisibleItemPosition)?.displayCategoryId
            if (categoryId != null) {
                val tabPosition = tabItems.indexOfFirst { category -> category.code == categoryId.toString() }
                if (tabPosition != -1) {
                    if (bestViewModel.pageNumber != tabPosition) {
                        // select() notifies tabSelectedListener at once, so the flag is raised
                        // around it; without it onTabSelected would stop the scroll and jump to
                        // the header.
                        scrollingToTab = true
                        binding.tabLayout.getTabAt(tabPosition)?.select()
                        binding.tabLayout.setScrollPosition(tabPosition, 0f, true, true)
                        scrollingToTab = false
                    }
                }
            }
            if (firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1) {
                // The set drops repeated ids before requestProductIfAbsent; both positions are -1
                // when no row is visible, which skips the loop.
                val productIds = mutableSetOf<Long>()
                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    (adapter.items.getOrNull(i) as? ProductItem2)?.let { productItem ->
                        productIds += productItem.productId
                    }
                }
                productIds.forEach {
                    bestViewModel.requestProductIfAbsent(it)
                }
            }
            val offset = recyclerView.computeVerticalScrollOffset()
            // For example, with a 2000 px screen, offset 2500 and dy -8 give true, while dy 8 or
            // offset 1500 give false.
            val localScrollingToTop = (offset > scrollThreshold.toInt()) && dy <= 0
            bestViewModel.state.loading.set(localScrollingToTop)
        }
    }

    private fun onTabSelected(tab: TabLayout.Tab) {
        val preId = bestViewModel.currentId
        // The tab code must parse as a Long or toLong() throws before the view model is told, and
        // the tab position must index into tabItems.
        val categoryId = tabItems[tab.position].code.toLong()
        bestViewModel.selectTab(tab.position)
        if (!scrollingToTab) {
            binding.recyclerView.stopScroll()
            val headerIndex =
                adapter.items.indexOfFirst { it is HeaderItem && it.categoryId == categoryId }
            if (headerIndex != -1) {
                (binding.recyclerView.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(
                    headerIndex,
                    context?.dpToPx(12) ?: 0
                )
            }
            // Tab changes before the first onResume are not logged as clicks.
            // No tab-click log is sent: the popular-products logger has none (preId is read for it but unused).
        }
    }

    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            this@HomeBestFragment.onTabSelected(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        // Tapping the current tab again takes the same path, scrolling back to that category's
        // header.
        override fun onTabReselected(tab: TabLayout.Tab) {
            this@HomeBestFragment.onTabSelected(tab)
        }
    }

    /**
     * Subscribed when the fragment object is built and disposed in onDestroy, so it outlives each
     * view; the handler reads binding and relies on onCreateView having set it.
     */
    private val subscription = EventBus.observe(OnReSelectedBottomNavigation::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { binding.recyclerView.smoothScrollToPosition(0) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated once and kept; when the view is recreated the old root is
        // returned at once, so none of the setup below runs twice.
        if (!this::binding.isInitialized) {
            binding = TabBinding.inflate(layoutInflater)
                .apply { lifecycleOwner = this@HomeBestFragment }
        } else {
            return binding.root
        }
        binding.data = bestViewModel
        bestViewModel.initialize()
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)

        binding.recyclerView.apply {
            adapter = this@HomeBestFragment.adapter
            (layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup
            if (itemDecorationCount == 0) {
                val spanCount = (layoutManager as GridLayoutManager).spanCount
                val horizontalSpace = context?.resources
                    ?.getDimensionPixelOffset(R.dimen.product_horizontal_space) ?: 0
                val verticalSpace = context?.resources
                    ?.getDimensionPixelOffset(R.dimen.product_vertical_space) ?: 0
                val showMoreItemVerticalSpace = context?.dpToPx(32) ?: 0

                addItemDecoration(
                    SpacingItemDecoration(
                        showMoreItemVerticalSpace,
                        spanCount,
                        horizontalSpace,
                        verticalSpace
                    )
                )
            }
            addOnScrollListener(this@HomeBestFragment.scrollListener)
            // Inside apply, this is the RecyclerView, so the logger is attached to the list while
            // anchored to the root view.
            mainViewModel.logger.value.anchorView = binding.root
            mainViewModel.logger.value.attach(this, null)
        }

        bestViewModel.stateUpdates.observe(this) { state ->
            // The tabs come with every Loaded state; the same list again (a category block filled in) keeps the tabs.
            val categories = (state as? ViewState.Loaded)?.categories?.takeIf { it != tabItems } ?: return@observe
            tabItems.clear()
            tabItems.addAll(categories)
            // Selecting the first tab is posted to the tab layout's queue rather than run now, so
            // it waits for pending layout work.
            binding.tabLayout.post(TabLayoutRunnable(binding.tabLayout, 0))
        }
        bestViewModel.stateUpdates.observe(this) { state ->
            val items = (state as? ViewState.Loaded)?.list ?: return@observe
            // Each Loaded state replaces every row instead of merging with the current ones.
            adapter.clearItems()
            adapter.addItems(items)
        }
        // (an `outputs.events` observer posted TabLayoutRunnable(tabLayout, 1) here: the view model posts no such event.)
        k4_2.z(this) {
            binding.recyclerView.scrollToPosition(0)
        }
        bestViewModel.reset()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume clears firstLoad; hasResumed keeps later resumes from repeating
        // it.
        if (!hasResumed) {
            // PopularProductsLogger logs the page view itself (onCreateWork).
            firstLoad = false
            hasResumed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!this::binding.isInitialized) return
        binding.recyclerView.adapter = adapter
    }
}
