/*
 * Shows products in a paged grid, loads more pages as the user scrolls, and opens a product or a
 * group's product list from the view model's events. A page view model built by the injected
 * RepurchaseListPage factory is passed to the screen's view model factory, and that view model is
 * bound as the layout's state. onCreate sets up the grid first, then the impression tracker, then
 * initialize and the observers, and last resets the list and loads the first page.
 */
package kr.zalnobex.me.idus.presentation.order.frequently.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import databinding.ActivityFrequentlyPurchasedProductDetailBinding
import app.util3.addGridSpacing
import app.util3.setTrue
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import product.detail.adapter.PurchaseLayoutItemFactory
import kr.zalnobex.me.idus.presentation.order.frequently.viewmodel.FrequentlyPurchasedProductDetailViewModel as ProductListViewModel // the screen's view model (the binding's state)
import app.product.repurchase.RepurchaseListPage
import app.swipe.EndlessScrollListener
import factory.createViewModelFactory
import kr.zalnobex.me.idus.presentation.order.frequently.viewmodel.RepurchaseListViewModelEvent
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import product.ProductEvent

class FrequentlyPurchasedProductDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityFrequentlyPurchasedProductDetailBinding
    @Inject
    lateinit var productViewModelFactory: RepurchaseListPage.Factory
    /**
     * Built on first use from the injected factory; in practice it is first read when the
     * viewModel lazy below runs, which is after injection.
     */
    private val productViewModel by lazy { productViewModelFactory.create(this) }
    @Inject
    lateinit var viewModelFactory: ProductListViewModel.Factory
    /**
     * Built on first access without locking, so it must only be read from the main thread;
     * ViewModelProvider keeps the instance in viewModelStore, so later lookups return the same
     * one.
     */
    private val viewModel: ProductListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(viewModelFactory.create(productViewModel))
        ViewModelProvider.create(viewModelStore, factory, defaultViewModelCreationExtras)[ProductListViewModel::class]
    }

    /**
     * Built when the activity is constructed, but it stays empty until the first
     * ShowLastProductImpressionEvent fills it.
     */
    private val adapter = PurchaseLayoutItemFactory(3)

    /**
     * Resolved on the first scroll, not at construction, because resources can only be read once
     * the activity is attached.
     */
    private val scrollThreshold by lazy {
        resources.getDimensionPixelSize(R.dimen.dimen_200dp)
    }

    private val scrollListener = object : EndlessScrollListener(5) {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The scroll-to-top control shows only past the threshold and while moving up; dy of 0
            // counts as up. For example, if the threshold resolves to 600 px, an offset of 800
            // with dy -10 shows it, while an offset of 800 with dy 10 or an offset of 500 hides
            // it.
            val isScrolling = recyclerView.computeVerticalScrollOffset() > scrollThreshold
            val isScrollingUp = dy <= 0
            viewModel.uiState.isScrollTopVisible.set(isScrolling && isScrollingUp)
        }

        override fun onLoadMore() {
            // Only load another page while the cursor still points to one
            val cursor = viewModel.cursor
            // A null cursor and a cursor with no next page both stop the load; isLoading is set
            // before load is called.
            if (cursor != null && cursor.next != null) {
                viewModel.uiState.isLoading.setTrue()
                viewModel.load()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFrequentlyPurchasedProductDetailBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@FrequentlyPurchasedProductDetailActivity
            state = viewModel
        }.apply {
            setContentView(root)
            rvProducts.apply {
                adapter = this@FrequentlyPurchasedProductDetailActivity.adapter
                addOnScrollListener(scrollListener)
                addGridSpacing()
            }
        }
        // The anchor is set before attach so the tracker already has its view when it attaches.
        viewModel.impressionTracker.anchorView = binding.rvProducts // the VM's list logger (the page logger holds none)
        viewModel.impressionTracker.attach(binding.rvProducts, null)

        viewModel.apply {

            initialize()

            // The event carries a group id; the other two arguments are passed as null.
            events.navigation.observe(this@FrequentlyPurchasedProductDetailActivity) { productGroupId ->
                // The filtered product list of the group (no ProductFilterListActivity in any file: the category product list)
                CategoryProductListActivity.start(
                        this@FrequentlyPurchasedProductDetailActivity,
                        productGroupId, null, null
                )
            }

            events.event.observe(this@FrequentlyPurchasedProductDetailActivity) { event ->
                when (event) {
                    is RepurchaseListViewModelEvent.ShowLastProductImpressionEvent -> {
                        // A page was added to the view model's products: the grid shows them all.
                        this@FrequentlyPurchasedProductDetailActivity.adapter.clearItems()
                        // viewModel.items holds every page loaded so far, so clearing the adapter
                        // first keeps earlier pages from showing twice; impressions are logged
                        // only after the new items are in place.
                        this@FrequentlyPurchasedProductDetailActivity.adapter.addItems(viewModel.items)
                        viewModel.impressionTracker.logVisibleImpressions()
                    } else -> {}
                }

            }

            // A product card's tap (ProductCardState.onClick: ProductEvent.ProductClickEvent on the view model's entity
            // stream, which the log service reads without taking it) opens the product.
            entityEvents.uiEvent.observe(this@FrequentlyPurchasedProductDetailActivity) { event ->
                val click = ((event as? ConsumableEvent<*>)?.content ?: event) as? ProductEvent.ProductClickEvent
                // The event is accepted whether it arrives wrapped or bare; anything other than a
                // click casts to null and is ignored.
                if (click != null) {
                    ProductDetailActivity.start(this@FrequentlyPurchasedProductDetailActivity, click.item.product.uuid)
                }
            }

            // A result is set only when the launching intent had an action; the result intent
            // reuses that action and carries the position. The screen does not finish here.
            events.easyEvent.observe(this@FrequentlyPurchasedProductDetailActivity) { listPosition ->
                intent.action?.let {
                    setResult(
                        RESULT_OK,
                        Intent(it).apply {
                            putExtra(KeyExtras.EXTRAS_KEY_NOT_LOGIN_RELEASE_FREQUENTLY_PURCHASED_BANNER_ID, listPosition)
                        }
                    )
                }
            }
        }.run {
            // Restart the list from the first page
            listTracker.reset()
            // The cursor is cleared so load starts fresh instead of continuing, and items are
            // emptied so the next rebuild of the grid holds only the new pages.
            cursor = null
            items.clear()
            load()
        }
    }
}
