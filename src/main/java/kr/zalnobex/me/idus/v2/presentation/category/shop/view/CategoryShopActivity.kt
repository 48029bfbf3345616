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
import event.observeRefreshEvent
import factory.viewModelFactoryOf
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.category.shop.item.categoryproduct.title.CategoryProductTitleViewHolder
import kr.zalnobex.me.idus.v2.presentation.category.shop.log.CategoryShopLogService
import kr.zalnobex.me.idus.presentation.category.shop.viewmodel.CategoryShopViewModel
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler
import app.categoryshop.view.CategoryShopAdapter
import app.categoryshop.view.CategoryShopItemDecoration
import categoryshop.LoadingObserver
import categoryshop.ProductsObserver
import impression.ProductImpressionHandler
import databinding.CategoryShopBinding
import base.BaseActivity
import app.viewholder2.BannerViewHolder
import categorytab.CategoryTabItem

class CategoryShopActivity : BaseActivity() {

    lateinit var logServiceFactory: CategoryShopLogService.Factory

    lateinit var viewModelFactory: CategoryShopViewModel.Factory

    private lateinit var binding: CategoryShopBinding

    private val adapter: CategoryShopAdapter = CategoryShopAdapter()
    private val bannerScrollHandler: BannerAutoScrollHandler = BannerAutoScrollHandler(lifecycleScope, lifecycle)
    private val deviceWidth: Int by lazy { resources.displayMetrics.widthPixels }
    private val categoryShopId: String by lazy { intent.getStringExtra(EXTRA_CATEGORY_SHOP_ID) ?: "" }
    /**
     * A missing extra becomes an empty id, which is passed unchanged to logging and loading.
     */
    private val logService: CategoryShopLogService by lazy {
        // fails fast when the factory has not been injected yet
        logServiceFactory
        CategoryShopLogService(
            this,
            categoryShopId,
            PageName.category_shop
        )
    }
    /**
     * The view model factory needs impressionLogger and logService, which are built lazily on
     * first access here; the view model must not be touched before injection.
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
        ProductImpressionHandler(logService.createListImpressionLogger(Section.newproduct_recommend))
    }

    private var firstResume = true
    private val tabItems = arrayListOf<CategoryTabItem>()

    // index of the category list row, or 0 when the list has none
    private fun recyclerTopPosition(): Int {
        val pos = adapter.items.indexOfFirst { it.viewType == CategoryShopListViewType.CATEGORY_LIST }
        // Without a category list row the threshold is 0, so the sticky bar follows only the
        // category list's visibility flag.
        return if (pos >= 0) pos else DEFAULT_POSITION
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = (binding.rvCategoryShop.layoutManager as? LinearLayoutManager) ?: return

            // Despite the variable name, this is the first partly visible row, so the sticky bar
            // shows as soon as the category list row starts to scroll off.
            val firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            viewModel.showStickyCategory.set(
                firstCompletelyVisibleItemPosition >= recyclerTopPosition() && viewModel.categoryList.isVisible.get()
            )
            // Each scroll re-checks banner impressions and closes any open title tooltip within
            // the visible range.
            for (i in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
                (recyclerView.findViewHolderForAdapterPosition(i) as? BannerViewHolder)?.checkImpression(recyclerView)
                (recyclerView.findViewHolderForAdapterPosition(i) as? CategoryProductTitleViewHolder)?.tooltip?.dismiss()
            }
        }
    }

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Skips tabs that are already selected, so re-selecting them programmatically does not
            // trigger a second select call.
            if (viewModel.categoryTab.selector?.selectedIndex?.get() == tab.position) return
            viewModel.categoryTab.selector?.select(tabItems[tab.position], tab.position)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
    }

    // product cells take one column, every other row spans two
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return try {
                when (adapter.getItemViewType(position)) {
                    // Span size keys on the enum ordinal, so reordering CategoryShopListViewType
                    // changes which rows take one column.
                    CategoryShopListViewType.CATEGORY_PRODUCT.ordinal -> 1
                    else -> 2
                }
            } catch (e: Exception) {
                // An adapter position with no item type falls back to a single column instead of
                // throwing during layout.
                1
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CategoryShopBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@CategoryShopActivity
            viewModel = this@CategoryShopActivity.viewModel
        }
        setContentView(binding.root)

        viewModel.sizeCalculator.init(deviceWidth)
        viewModel.initialize()
        binding.rvCategoryShop.apply {
            adapter = this@CategoryShopActivity.adapter
            (layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup

            // A hard cast: the layout must use a GridLayoutManager, or this line throws.
            val spanCount = (layoutManager as GridLayoutManager).spanCount
            val spacing = this@CategoryShopActivity.dpToPx(8)
            val favoriteLeftMargin = this@CategoryShopActivity.dpToPx(32)
            // Category rows use the 32 dp margin as their spacing, and grid cells use 8 dp.
            val categorySpacing = favoriteLeftMargin
            addItemDecoration(CategoryShopItemDecoration(categorySpacing, spanCount, spacing))
            addOnScrollListener(scrollListener)
        }

        logService.listImpressionLogger.recyclerView = binding.rvCategoryShop
        // The list impression logger holds the view itself and also attaches to it for scroll
        // tracking.
        logService.listImpressionLogger.attach(binding.rvCategoryShop, null)

        viewModel.state.products.observe(
            this@CategoryShopActivity,
            ProductsObserver(this@CategoryShopActivity)
        )

        viewModel.state.isRetry.observe(
            this@CategoryShopActivity,
            RetryObserver(this@CategoryShopActivity)
        )

        viewModel.state.isLoading.observe(
            this@CategoryShopActivity,
            LoadingObserver(this@CategoryShopActivity)
        )
        observeRefreshEvent(
            this@CategoryShopActivity
        ) {
            // A refresh event jumps to the top before reloading so the new list starts from its
            // first row.
            binding.rvCategoryShop.scrollToPosition(
                DEFAULT_POSITION
            )
            viewModel.load(categoryShopId)
        }

        viewModel.load(categoryShopId)
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows onCreate, which already loads, so refreshing only starts from
        // the second resume.
        if (firstResume) {
            firstResume = false
        } else {
            viewModel.refresh()

            // Clearing the logged sets lets the same products and sections log impressions again
            // after returning to the screen.
            logService.loggedImpressions.clear()
            logService.loggedSectionImpressions.clear()

            val layoutManager = (binding.rvCategoryShop.layoutManager as? LinearLayoutManager) ?: return

            // Visible banners are checked right away because no scroll event happens after resume
            // to trigger the check.
            for (i in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
                (binding.rvCategoryShop.findViewHolderForAdapterPosition(i) as? BannerViewHolder)?.checkImpression(
                    binding.rvCategoryShop
                )
            }
        }
    }

    companion object {
        private const val EXTRA_CATEGORY_SHOP_ID = "category_shop_id"
        private const val DEFAULT_POSITION = 0

        /**
         * Starts the screen for the given shop id, stored under the extra read in onCreate.
         */
        fun start(context: Context, categoryShopId: String) {
            Intent(context, CategoryShopActivity::class.java).apply {
                putExtra(EXTRA_CATEGORY_SHOP_ID, categoryShopId)
            }.also {
                context.startActivity(it)
            }
        }
    }

}
