/*
 * Shows a category shop screen for the shop id taken from the launching intent and loads it
 * through a view model. The view model's factory receives the banner auto-scroll handler, the
 * impression logger and the tracker, so all three share one lifecycle-bound setup. UpdateList
 * events from the view model replace the adapter's rows, and a span lookup sizes each grid row by
 * its view type. Scrolling shows or hides the category tab against the position of the
 * category-list row and notifies visible holders that implement ViewBindListener. After the first
 * resume, each resume refreshes the data, clears the tracker's impressed sets and notifies the
 * visible holders again.
 */
package kr.zalnobex.me.idus.v2.presentation.category.shop.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.ui.magazine.dpToPx
import com.google.android.gms.internal.measurement.k4_2
import factory.viewModelFactoryOf
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import app.categoryshop.log.CategoryShopTracker as CategoryShopLogService
import app.categoryshop.CategoryShopViewModel
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler
import app.categoryshop.view.CategoryShopAdapter
import app.categoryshop.view.CategoryShopItemDecoration
import category.shop.action.ShopStateHolder as ProductImpressionHandler
import app.binding2.ToolbarBinding6 as CategoryShopBinding
import app.impression.ViewBindListener
import shoptemplate.CategoryShopEvent
import category.shop2.CategoryShopItem
import base.BaseActivity
import app.categoryshop2.CategoryTab as CategoryTabItem

class CategoryShopActivity : BaseActivity() {

    /**
     * Both factories must be set before onCreate first reads viewModel, because the lazies below
     * dereference them.
     */
    lateinit var logServiceFactory: CategoryShopLogService.TrackerFactory

    lateinit var viewModelFactory: CategoryShopViewModel.Factory

    private lateinit var binding: CategoryShopBinding

    private val adapter: CategoryShopAdapter = CategoryShopAdapter()
    private val bannerScrollHandler: BannerAutoScrollHandler = BannerAutoScrollHandler(lifecycleScope, lifecycle)
    private val deviceWidth: Int by lazy { resources.displayMetrics.widthPixels }
    private val categoryShopId: String by lazy { intent.getStringExtra(EXTRA_CATEGORY_SHOP_ID) ?: "" }
    private val logService: CategoryShopLogService by lazy {
        // fails fast when the factory has not been injected yet
        logServiceFactory.create(this, categoryShopId, PageName.category_shop)
    }
    /**
     * NONE skips locking, so this must only be read on the main thread. Creating it also creates
     * impressionLogger, which in turn creates logService.
     */
    private val viewModel: CategoryShopViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactoryOf(
                viewModelFactory.create(
                    bannerScrollHandler,
                    impressionLogger,
                    logService,
                    categoryShopId,
                )
            )
        ).get(CategoryShopViewModel::class.java)
    }
    private val impressionLogger: ProductImpressionHandler by lazy {
        // Uses logService.sender, the same sender that onCreate attaches to the list.
        ProductImpressionHandler(logService.sender)
    }

    /**
     * Lets onResume skip the refresh on the first resume, because onCreate has already started a
     * load.
     */
    private var firstResume = true
    private val tabItems = arrayListOf<CategoryTabItem>()

    // index of the category list row, or 0 when the list has none
    private fun recyclerTopPosition(): Int {
        val pos = adapter.items.indexOfFirst { it.viewType == CategoryShopListViewType.CATEGORY_LIST.ordinal }
        return if (pos >= 0) pos else DEFAULT_POSITION
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // GridLayoutManager extends LinearLayoutManager, so this cast succeeds for the grid
            // set up in onCreate.
            val layoutManager = (binding.list.layoutManager as? LinearLayoutManager) ?: return

            val firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            viewModel.showCategoryTab.set(
                firstCompletelyVisibleItemPosition >= recyclerTopPosition() && viewModel.categoryTabState.get() != null
            )
            // Holders that are already visible are notified on every scroll, not only when they
            // are first bound.
            for (i in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
                (recyclerView.findViewHolderForAdapterPosition(i) as? ViewBindListener)?.onViewBound(recyclerView)
            }
        }
    }

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Returns early when the tapped tab is already the selected index, so selectCategory
            // only runs on a real change.
            if (viewModel.categoryTabState.get()?.selectedIndex?.get() == tab.position) return
            viewModel.categoryTabState.get()?.selectCategory(tabItems[tab.position], tab.position)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
    }

    // product cells take one column, every other row spans two
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return try {
                when (adapter.getItemViewType(position)) {
                    CategoryShopListViewType.CATEGORY_PRODUCT.ordinal -> 1
                    else -> 2
                }
            } catch (e: Exception) {
                // Any exception from the adapter falls back to a single span rather than breaking
                // the layout pass.
                1
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CategoryShopBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@CategoryShopActivity
            // This is the first read of viewModel, so the injected factories are needed from this
            // point on.
            setProfile(this@CategoryShopActivity.viewModel)
        }
        setContentView(binding.root)

        viewModel.initialize()
        binding.list.apply {
            adapter = this@CategoryShopActivity.adapter
            (layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup

            // The span count is passed to the decoration together with the 32dp category spacing
            // and the 8dp spacing.
            val spanCount = (layoutManager as GridLayoutManager).spanCount
            val spacing = this@CategoryShopActivity.dpToPx(8)
            val favoriteLeftMargin = this@CategoryShopActivity.dpToPx(32)
            val categorySpacing = favoriteLeftMargin
            addItemDecoration(CategoryShopItemDecoration(categorySpacing, spacing, spacing, spanCount))
            addOnScrollListener(scrollListener)
        }

        // The sender gets the list both as a property and through attach before any rows arrive.
        logService.sender.recyclerView = binding.list
        logService.sender.attach(binding.list, null)

        // state.products (ProductsObserver): the rows the view model posts as CategoryShopEvent.UpdateList on its view events.
        viewModel.viewEvents.observe(this@CategoryShopActivity) { event ->
            (event?.getContentIfNotHandled() as? CategoryShopEvent.UpdateList)?.let {
                // Each update replaces the whole list, and entries that are not CategoryShopItem
                // are dropped.
                adapter.clearItems()
                adapter.addItems(it.items.filterIsInstance<CategoryShopItem>())
            }
        }
        // The binding shows the VM's loadState (retry, loading).
        k4_2.z(this@CategoryShopActivity) {
            // Moves back to the first row before requesting the shop again.
            binding.list.scrollToPosition(
                DEFAULT_POSITION
            )
            viewModel.loadCategoryShop(categoryShopId)
        }

        // This is the initial load; later reloads come from onResume through refresh.
        viewModel.loadCategoryShop(categoryShopId)
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        } else {
            viewModel.refresh(categoryShopId)

            // Clearing these sets lets banners and showrooms that are still on screen count as
            // impressed again after returning.
            logService.impressedBannerIds.clear()
            logService.impressedShowrooms.clear()

            // Runs after the refresh call, so an early return here still leaves the refresh
            // requested.
            val layoutManager = (binding.list.layoutManager as? LinearLayoutManager) ?: return

            // The visible holders are notified again by hand because a resume alone does not
            // scroll or rebind them.
            for (i in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
                (binding.list.findViewHolderForAdapterPosition(i) as? ViewBindListener)?.onViewBound(
                    binding.list
                )
            }
        }
    }

    companion object {
        private const val EXTRA_CATEGORY_SHOP_ID = "category_shop_id"
        private const val DEFAULT_POSITION = 0

        fun start(context: Context, categoryShopId: String) {
            // The id is stored under the same key that categoryShopId reads, and a missing extra
            // falls back to an empty string.
            Intent(context, CategoryShopActivity::class.java).apply {
                putExtra(EXTRA_CATEGORY_SHOP_ID, categoryShopId)
            }.also {
                context.startActivity(it)
            }
        }
    }

}
