package app.categoryshop.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.measurement.k4_2
import com.google.android.material.tabs.TabLayout

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateType
import kr.zalnobex.me.idus.presentation.category.shop.view.CategoryShopListViewType
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity

import app.base.BaseFragment
import app.binding2.ToolbarBinding6
import androidx.lifecycle.lifecycleScope
import app.categoryshop.CategoryShopViewModel
import category.shop.action.ShopStateHolder
import app.categoryshop2.CategoryTab
import app.impression.ViewBindListener
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import app.categoryshop.log.CategoryShopTracker
import app.category.shop2.ShopInfoViewHolder
import app.product.ui.ProductEvent
import app.ui.magazine.DimensionUtils
import app.util3.setVisible
import app.model.RecyclerViewScrollUtils
import category.shop.action.ShopAction
import category.shop.action.ShopEvent
import category.shop2.CategoryShopItem
import shoptemplate.CategoryShopEvent

class CategoryShopFragment : BaseFragment() {
    lateinit var binding: ToolbarBinding6
    lateinit var viewModelFactory: CategoryShopViewModel.Factory
    lateinit var pageFactory: CategoryShopTracker.TrackerFactory
    private val bannerAutoScrollHandler = BannerAutoScrollHandler(lifecycleScope, lifecycle)
    val adapter = CategoryShopAdapter()
    private var isFirstResume = true
    val tabItems = ArrayList<CategoryTab>()

    private val columnCount by lazy {
        requireContext().resources.getInteger(
            R.integer.column_count
        )
    }
    val categoryId by lazy {
        arguments?.getString("category_shop_id")
    }
    private val showToolbar by lazy {
        arguments?.getBoolean("is_show_top_navigation", true)
    }
    private val productDecorationOffset by lazy {
        resources.getDimensionPixelOffset(R.dimen.category_product_offset)
    }

    val listViewModel by lazy {
        pageFactory.create(this, categoryId.orEmpty(), PageName.category_shop)
    }

    private val shopArguments by lazy {
        // The holder takes the screen's impression tracker (the list's section tracker).
        ShopStateHolder(listViewModel.sender)
    }

    val shopViewModel by lazy(LazyThreadSafetyMode.NONE) {
        RecyclerViewScrollUtils.createViewModelFactory(
            viewModelFactory.create(
                bannerAutoScrollHandler, shopArguments, listViewModel, categoryId.orEmpty()
            )
        ).let {
            ViewModelProvider(this, it).get(CategoryShopViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = if (this::binding.isInitialized) binding.root else ToolbarBinding6.inflate(layoutInflater).apply {
        lifecycleOwner = this@CategoryShopFragment
        setProfile(shopViewModel)
        binding = this
        // (No span count is set on shopViewModel.itemCalculator: ItemCalculator holds no
        // span count and nothing reads one; the decoration below takes the grid's own span count.)
        shopViewModel.observeEvents()
        settingsButton82.setVisible(showToolbar != false)
        list.run {
            adapter = this@CategoryShopFragment.adapter
            (layoutManager as? GridLayoutManager)?.spanSizeLookup = this@CategoryShopFragment.spanSizeLookup
            addItemDecoration(
                CategoryShopItemDecoration(
                    DimensionUtils.dpToPx(context, 32),
                    context.resources.getDimensionPixelOffset(R.dimen.product_horizontal_space),
                    context.resources.getDimensionPixelOffset(R.dimen.product_vertical_space),
                    (layoutManager as GridLayoutManager).spanCount
                )
            )
            addOnScrollListener(scrollListener)

            listViewModel.sender.anchorView = binding.list
            listViewModel.sender.attach(this, null)
        }

        // The rows the view model builds (sendEvent(CategoryShopEvent.UpdateList(dataSet))).
        shopViewModel.viewEvents.observe(this@CategoryShopFragment) { event ->
            (event?.getContentIfNotHandled() as? CategoryShopEvent.UpdateList)?.let {
                adapter.clearItems()
                adapter.addItems(it.items.filterIsInstance<CategoryShopItem>())
            }
        }
        // A product row's click (ShopCategoryEvent) and its product card's (ProductEvent.ShowDetails, the card inside the
        // row takes the tap) arrive on the rows' uiEvent stream, which the tracker also reads, so the content is read
        // without consuming it.
        shopViewModel.entityEvents.uiEvent.observe(this@CategoryShopFragment) {
            when (val click = it?.content) {
                is ShopEvent.ShopCategoryEvent -> openProductDetail(click.productUuid)
                is ProductEvent.ShowDetails -> openProductDetail(click.item.data.uuid)
                else -> Unit
            }
        }
        // The view model's action stream: the category tabs (ShopAction.ProductListAction(tabs)) and a unit's impression
        // tracker to attach to the list (ShopAction.NavigateAction, posted by the showroom unit's result).
        shopViewModel.viewActions.observe(this@CategoryShopFragment) { event ->
            when (val action = event?.getContentIfNotHandled()) {
                is ShopAction.ProductListAction -> onUiStateChanged(action.items)
                is ShopAction.NavigateAction -> action.link?.attach(binding.list, null)
                else -> Unit
            }
        }
        // (The uiEvent observer that selected a tab by position is not wired: the generated binding selects the tab
        // from categoryTabState's selectedIndex itself.)
        // Starts a load from this callback, and onResume also loads on the first resume, so both
        // paths can call loadCategoryShop.
        k4_2.z(this@CategoryShopFragment) {
            shopViewModel.loadCategoryShop(categoryId)
        }
    }.root

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            (binding.list.layoutManager as? LinearLayoutManager)?.let {
                // The sticky tabs show past the tab row, once the tab row exists (the load-state flag the category
                // list's result sets).
                shopViewModel.showCategoryTab.set(
                    it.findFirstVisibleItemPosition() >= findCategoryListPosition() && shopViewModel.categoryTabState.get() != null
                )
                // If nothing is visible both positions are NO_POSITION (-1), so this range has one
                // step and the lookup finds no holder.
                for (i in it.findFirstVisibleItemPosition()..it.findLastVisibleItemPosition()) {
                    (recyclerView.findViewHolderForAdapterPosition(i) as? ViewBindListener)?.onViewBound(
                        recyclerView
                    )
                    // (No tooltip to dismiss: ShopInfoViewHolder's secondaryAction is an ImageView.)
                }
            }
        }
    }

    /**
     * Moves the shop list back to its first row, when the main screen switches to this page from
     * a link; before the view is created there is nothing to move.
     */
    fun scrollTopContents() {
        if (this::binding.isInitialized) {
            binding.list.scrollToPosition(0)
        }
    }

    fun findCategoryListPosition(): Int {
        val position = adapter.items.indexOfFirst {
            it.viewType == CategoryShopListViewType.CATEGORY_LIST.ordinal
        }
        // Falls back to 0 when there is no category tab row, so the scroll check above then holds
        // at any position.
        return if (position < 0) 0 else position
    }

    override fun onResume() {
        super.onResume()
        // The first resume tracks the view and loads the page. Later resumes only reload the
        // new-product ads and clear the impression sets, so the visible items are counted again.
        if (isFirstResume) {
            // No manual view tracking: CategoryShopTracker logs VIEW itself
            // (isViewTracked, not manual) when it is attached to this fragment's lifecycle.
            shopViewModel.loadCategoryShop(categoryId)
            isFirstResume = false
        } else {
            shopViewModel.dataSet.filterIsInstance<CategoryShopItem>().find {
                it.getEventNotifier().type == CategoryShopTemplateType.NEWPRODUCT_RECOMMEND
            }?.getEventNotifier()?.let {
                shopViewModel.fetchTemplate(it, false)
            }
            listViewModel.impressedBannerIds.clear()
            listViewModel.impressedShowrooms.clear()
            (binding.list.layoutManager as? LinearLayoutManager)?.let {
                for (i in it.findFirstVisibleItemPosition()..it.findLastVisibleItemPosition()) {
                    binding.list.findViewHolderForAdapterPosition(i)?.let { viewHolder ->
                        (viewHolder as? ViewBindListener)?.onViewBound(binding.list)
                    }
                }
            }
        }
    }

    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val position =
                shopViewModel.categoryTabState.get()?.selectedIndex?.get()
            // Skips the call when the tapped tab is already the one the view model has selected,
            // so a tab selected from code does not trigger a second selection.
            if (position == null || tab.position != position) {
                shopViewModel.categoryTabState.get()?.selectCategory(
                    tabItems[tab.position],
                    tab.position
                )
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    private fun openProductDetail(productId: String?) {
        if (productId != null) {
            ProductDetailActivity.start(requireContext(), productId)
        }
    }

    private fun onUiStateChanged(tabs: List<CategoryTab>) {
        binding.headerView.tabLayout.run {
            // The listener is detached while the tabs are rebuilt, because addTab on an empty
            // layout selects the first tab and would otherwise fire a category selection.
            removeOnTabSelectedListener(tabSelectedListener)
            removeAllTabs()
            tabItems.clear()
            // tabItems has to match the tab order, because onTabSelected indexes it by tab
            // position.
            tabItems.addAll(tabs)
            tabs.forEach { addTab(newTab().setText(it.title)) }
            addOnTabSelectedListener(tabSelectedListener)
        }
    }

    private fun onUiEventChanged(position: Int) {
        binding.headerView.tabLayout.selectTab(position)
    }

    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Products take one span and every other row takes two, which assumes a column count
            // of 2. If the view type lookup throws, the item falls back to a single span.
            return try {
                when (adapter.getItemViewType(position)) {
                    CategoryShopListViewType.CATEGORY_PRODUCT.ordinal -> 1
                    else -> 2
                }
            } catch (e: Exception) {
                1
            }
        }
    }
}
