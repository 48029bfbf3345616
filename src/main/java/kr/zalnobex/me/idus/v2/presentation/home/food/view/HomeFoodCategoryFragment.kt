/*
 * Shows the food category shop as one RecyclerView list, using the shared category-shop adapter,
 * view model and log service with a fixed category id. onCreateView builds the binding, list and
 * observers once per fragment instance and keeps the binding for later view creations. The first
 * onResume logs page creation and loads the shop, and later resumes only refresh the new-product
 * recommendation, reset impression tracking and restart visible banners. Scroll and pause handlers
 * walk the visible positions to resume banners and dismiss product-title tooltips.
 */
package kr.zalnobex.me.idus.v2.presentation.home.food.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import categorytab.CategoryTabItem
import com.google.android.material.tabs.TabLayout
import databinding.HomeFoodCategoryBinding
import ext.FilterItemMapper
import icon.IconManager
import impression.ProductImpressionHandler
import javax.inject.Inject
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.v2.presentation.category.shop.item.categoryproduct.title.CategoryProductTitleViewHolder
import kr.zalnobex.me.idus.v2.presentation.category.shop.log.CategoryShopLogService
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopListViewType
import kr.zalnobex.me.idus.presentation.category.shop.viewmodel.CategoryShopViewModel
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler
import app.observer.UiEventObserver
import app.observer.ViewStateObserver
import app.viewholder2.BannerViewHolder
import app.categoryshop.view.CategoryShopAdapter
import app.categoryshop.view.CategoryShopItemDecoration
import util.ActivityUtils

class HomeFoodCategoryFragment : BaseFragment() {

    private lateinit var binding: HomeFoodCategoryBinding

    @Inject
    lateinit var viewModelFactory: CategoryShopViewModel.ViewModelEvent

    @Inject
    lateinit var iconManager: IconManager

    @Inject
    lateinit var logServiceFactory: CategoryShopLogService.LogEventMarker

    /**
     * The same id goes to the log service, the view-model factory and every reload.
     */
    private val categoryId = "1"
    /**
     * Lazy, so the injected factory must be set before first use; viewModel and impressionLogger
     * both read it when first touched.
     */
    private val logService: CategoryShopLogService by lazy {
        logServiceFactory.newCategoryShopLogService(this, categoryId, PageName.food_shop)
    }

    private val adapter = CategoryShopAdapter()
    private val tabItems = arrayListOf<CategoryTabItem>()
    /**
     * Built when the fragment is constructed, from its lifecycle scope, and handed to the view
     * model rather than used here.
     */
    private val bannerAutoScrollHandler = BannerAutoScrollHandler(lifecycleScope, lifecycle)
    /**
     * Creating the view model pulls in impressionLogger, and through it logService, so this first
     * access also needs injection done.
     */
    private val viewModel: CategoryShopViewModel by viewModel { viewModelFactory.create(bannerAutoScrollHandler, impressionLogger.value, logService, categoryId) }
    private val deviceWidth: Int by lazy { resources.displayMetrics.widthPixels }
    /**
     * Separates the first onResume, which does the full load, from later resumes, which only
     * refresh parts.
     */
    private var isFirstResume: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Skips setup on later view creations, so adapter, decoration, scroll listener and
        // observers are added only once and the same root is returned.
        if (!::binding.isInitialized) {
            binding = HomeFoodCategoryBinding.inflate(layoutInflater).apply {
                lifecycleOwner = this@HomeFoodCategoryFragment
                viewModel = this@HomeFoodCategoryFragment.viewModel
            }
            // Set before loading so the header can use the screen width.
            viewModel.header.deviceWidth = deviceWidth
            viewModel.loadCategoryShop()
            binding.rvCategoryShop.apply {
                adapter = this@HomeFoodCategoryFragment.adapter
                (layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup
                // A hard cast, so this needs the layout's manager to be a GridLayoutManager; the
                // span count feeds the decoration.
                val spanCount = (layoutManager as GridLayoutManager).spanCount
                val lineSpacing = ActivityUtils.dp(requireContext(), 8)
                val smallPadding = ActivityUtils.dp(requireContext(), 32)
                addItemDecoration(CategoryShopItemDecoration(smallPadding, spanCount, lineSpacing))
                addOnScrollListener(scrollListener)
            }
            // The impression logger gets the list both as a property and through attach.
            logService.productImpressionLogger.value.recyclerView = binding.rvCategoryShop
            logService.productImpressionLogger.value.attach(binding.rvCategoryShop, null)

            viewModel.shopData.viewState.observe(this, ViewStateObserver(this))
            viewModel.shopData.actionEvent.observe(this, ActionEventObserver(this))
            viewModel.shopData.uiEvent.observe(this, UiEventObserver(this))

            // On a filter refresh the list jumps back to the top before the shop reloads.
            FilterItemMapper.observeRefresh(this) {
                binding.rvCategoryShop.scrollToPosition(DEFAULT_INDEX)
                viewModel.loadCategoryShop(categoryId)
            }
        }

        return binding.root
    }

    override fun onPause() {
        binding.rvCategoryShop.run {
            val layoutManager = layoutManager as? LinearLayoutManager
            layoutManager?.also {
                // Only positions from first to last visible are checked; a position whose holder
                // is not a title holder is skipped.
                it.findFirstVisibleItemPosition().rangeTo(it.findLastVisibleItemPosition()).forEach { position ->
                    (findViewHolderForAdapterPosition(position) as? CategoryProductTitleViewHolder)?.tooltip?.value?.dismiss()
                }
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Later resumes keep the loaded shop and refresh only the recommendation section.
        if (!isFirstResume) {
            viewModel.loadNewProductRecommend()

            iconManager.preferences.putBoolean("enable_home_food_icon_new", false)

            // Emptying these sets lets the same impressions and shop ids be logged again after
            // returning.
            logService.loggedImpressions.clear()
            logService.loggedCategoryShopIds.clear()

            binding.rvCategoryShop.run {
                val layoutManager = layoutManager as? LinearLayoutManager
                layoutManager?.also {
                    it.findFirstVisibleItemPosition().rangeTo(it.findLastVisibleItemPosition()).forEach { position ->
                        (findViewHolderForAdapterPosition(position) as? BannerViewHolder)?.onResume(binding.rvCategoryShop)
                    }
                }
            }
        } else {
            isFirstResume = false
            logService.onCreateLog()
            viewModel.loadCategoryShop(categoryId)
        }
    }

    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {

            // Selects only when the tab differs from the current index, so setting the index in
            // code does not select it twice; tabItems must have an entry at tab.position.
            if (viewModel.categoryList.get()?.selectedIndex?.get() != tab.position) {
                viewModel.categoryList.get()?.select(tabItems[tab.position], tab.position)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // not implemented
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // not implemented
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = binding.rvCategoryShop.layoutManager as? LinearLayoutManager
            manager?.run {
                // True only when loading and scrolled to or past the category list: with the list
                // at index 3, a first visible index of 5 while loading gives true, and 2 gives
                // false.
                viewModel.isRefreshing.set(
                    findFirstVisibleItemPosition() >= getCategoryListPosition() && viewModel.listState.loading.get()
                )
                findFirstVisibleItemPosition().rangeTo(findLastVisibleItemPosition()).forEach {
                    (recyclerView.findViewHolderForAdapterPosition(it) as? BannerViewHolder)?.onResume(recyclerView)
                    (recyclerView.findViewHolderForAdapterPosition(it) as? CategoryProductTitleViewHolder)?.tooltip?.value?.dismiss()
                }
            }
        }
    }

    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int =
            try {
                // Product cells take one span and every other view type takes two.
                when (adapter.getItemViewType(position)) {
                    CategoryShopListViewType.CATEGORY_PRODUCT.ordinal -> 1
                    else -> 2
                }
            } catch (e: Exception) {
                // Any exception while looking up the view type falls back to one span.
                1
            }
    }

    /**
     * Kept as a Lazy so the view-model factory can take its value while the logger is built from
     * the newproduct_recommend section only on first use.
     */
    private val impressionLogger: Lazy<ProductImpressionHandler> = lazy {
        ProductImpressionHandler(logService.getListImpressionLogger(Section.newproduct_recommend))
    }

    private fun getCategoryListPosition(): Int {
        // Returns the index of the first CATEGORY_LIST item, or 0 if there is none; for items
        // [banner, title, list, …] it returns 2.
        adapter.items.forEachIndexed { index, any ->
            if (any.viewType == CategoryShopListViewType.CATEGORY_LIST) return maxOf(index, 0)
        }
        return 0
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
